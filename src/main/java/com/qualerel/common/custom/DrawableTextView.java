/*
 * Each setter rebuilds all four compound drawables from the current ones and replaces one side, so
 * the other sides survive; before that it copies relative start and end drawables into left and
 * right.
 */
package com.qualerel.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables are set one side at a time. A drawable keeps bounds it
 * already has, else takes its own size; the top one takes the size given by setTopWidth.
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * Indices into the arrays getCompoundDrawables returns, in its left, top, right, bottom order.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private int topWidth;
    private int topHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the top drawable, now and later, this size in pixels.
     */
    public void setTopWidth(int width, int height) {
        topWidth = width;
        topHeight = height;
        // Re-applies the current top drawable so the new size takes effect at once; with no top
        // drawable nothing changes until one is set.
        setTopDrawable(getCompoundDrawables()[TOP]);
    }

    public void setLeftDrawable(Drawable drawable) {
        setDrawable(LEFT, drawable);
    }

    public void setTopDrawable(Drawable drawable) {
        setDrawable(TOP, drawable);
    }

    public void setRightDrawable(Drawable drawable) {
        setDrawable(RIGHT, drawable);
    }

    public void setBottomDrawable(Drawable drawable) {
        setDrawable(BOTTOM, drawable);
    }

    public Drawable getRightDrawable() {
        Drawable right = getCompoundDrawables()[RIGHT];
        // A drawable set as end in a layout is only reported among the relative drawables until a
        // setter here has run.
        return right != null ? right : getCompoundDrawablesRelative()[2];
    }

    private void setDrawable(int side, Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        // A layout's drawableStart/drawableEnd are kept as left/right: setting absolute
        // drawables discards the relative ones.
        Drawable[] relative = getCompoundDrawablesRelative();
        if (drawables[LEFT] == null) {
            drawables[LEFT] = relative[0];
        }
        if (drawables[RIGHT] == null) {
            drawables[RIGHT] = relative[2];
        }
        if (drawable != null) {
            // The top size wins only when both sides are positive; setTopWidth(0, 0) falls back to
            // the drawable's own bounds.
            if (side == TOP && topWidth > 0 && topHeight > 0) {
                drawable.setBounds(0, 0, topWidth, topHeight);
            } else if (drawable.getBounds().isEmpty()) {
                // Without bounds setCompoundDrawables would draw nothing; a drawable with no
                // intrinsic size (-1) gets 0 rather than a negative bound.
                drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()),
                        Math.max(0, drawable.getIntrinsicHeight()));
            }
        }
        drawables[side] = drawable;
        setCompoundDrawables(drawables[LEFT], drawables[TOP], drawables[RIGHT], drawables[BOTTOM]);
    }
}
