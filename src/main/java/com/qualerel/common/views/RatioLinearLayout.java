/*
 * Applies RatioFrameLayout's sizeRatio parsing and measure-spec math to a LinearLayout. The ratio
 * is read from the XML attributes once, in the constructor. Each onMeasure hands the adjusted
 * specs to LinearLayout, so its children are laid out within the ratio-fixed size.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps a width:height ratio given in XML as app:sizeRatio="w:h" (for example
 * "16:9"): with an exact width the height follows it, else with an exact height the width follows.
 * Without a ratio it measures as a plain LinearLayout.
 */
public class RatioLinearLayout extends LinearLayout {
    /**
     * {0, 0} when no usable ratio was given, which leaves measuring unchanged.
     */
    private final float[] ratio;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioFrameLayout.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = RatioFrameLayout.ratioSpecs(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
