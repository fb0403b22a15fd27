/*
 * Applies RatioFrameLayout's sizeRatio parsing and measure-spec math to a ConstraintLayout. The
 * ratio is read once from the XML attributes, and each onMeasure passes the adjusted specs on, so
 * constraints are solved within the ratio-fixed size.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that keeps a width:height ratio given in XML as app:sizeRatio="w:h", like
 * RatioFrameLayout: with an exact width the height follows, else with an exact height the width.
 */
public class RatioShapeConstraintLayout extends ConstraintLayout {
    /**
     * {0, 0} when no usable ratio was given, which leaves measuring unchanged.
     */
    private final float[] ratio;

    public RatioShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public RatioShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioFrameLayout.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = RatioFrameLayout.ratioSpecs(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
