/*
 * Builds its row in code: a horizontal LinearLayout holding a single-line label and a right text
 * view that fills the rest of the width, added as this FrameLayout's first child. Children from
 * XML are added after mainLayout, so they are drawn above it. setmIsIntercept switches touch
 * interception; while it is on, every touch goes to the bar's own onTouchEvent instead of its
 * children.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a label on the left, a value and an optional drawable on the right. Views a
 * layout puts inside it (a switch, say) sit on top of the row; setmIsIntercept(true) makes the row
 * take every touch, so only its own click listener hears them.
 */
public class SettingBar extends FrameLayout {
    private final LinearLayout mainLayout;
    private final TextView leftView;
    private final TextView rightView;
    private boolean mIsIntercept;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp at the sides and 14 dp at the top and bottom, turned into pixels for the current
        // density.
        int horizontal = dp(16);
        int vertical = dp(14);
        mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLayout.setPadding(horizontal, vertical, horizontal, vertical);

        leftView = new TextView(context);
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setSingleLine(true);
        mainLayout.addView(leftView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightView = new TextView(context);
        rightView.setTextColor(Color.parseColor("#999999"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setSingleLine(true);
        rightView.setCompoundDrawablePadding(dp(4));
        // Width 0 with weight 1 makes the right view fill the space the label leaves. Its END
        // gravity pushes the text to the right edge.
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // Keeps at least 16 dp between the label and the value.
        rightParams.leftMargin = horizontal;
        mainLayout.addView(rightView, rightParams);

        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        // A layout's android:text is the row's label.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText keeps any styling. Without the attribute it gives null, which leaves the label
        // empty.
        leftView.setText(array.getText(0));
        // Recycled only after the text has been read out.
        array.recycle();
    }

    /**
     * Returns the inner row itself, so changes made to it affect the layout of both texts.
     */
    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    /**
     * Puts the drawable after the right text at its own size; null removes it.
     */
    public void setRightDrawable(Drawable drawable) {
        if (drawable != null) {
            // A compound drawable is drawn at its bounds, so they must be set here. An intrinsic
            // size of -1, meaning none, is clamped to 0.
            drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
        }
        rightView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setmIsIntercept(boolean intercept) {
        mIsIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When true, the event is taken from the first DOWN on. Otherwise FrameLayout's default
        // decides.
        return mIsIntercept || super.onInterceptTouchEvent(event);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 gives 44 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
