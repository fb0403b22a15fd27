/*
 * Lets AppCompatImageView measure as usual and then replaces the measured height with the measured
 * width, so the view is always square on its width, whatever height spec it was given.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide: its height follows the width its parent gives it.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so that getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
