/*
 * Reads an optional width:height pair from app:sizeRatio once, when the view is built. On every
 * measure pass it rewrites the measure spec of the side that is not exact before FrameLayout
 * measures its children. readRatio and ratioSpecs are static and visible in the package, so
 * RatioLinearLayout and RatioShapeConstraintLayout reuse the same parsing and spec math with their
 * own ratio field.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qualerel.common.R;

/**
 * A FrameLayout that keeps a width:height ratio given in XML as app:sizeRatio="w:h" (for example
 * "16:9"): with an exact width the height follows it, else with an exact height the width follows.
 * Without a ratio it measures as a plain FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {
    /**
     * Holds {w, h} as parsed. A zero or negative part switches the ratio off in ratioSpecs.
     */
    private final float[] ratio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = readRatio(context, attrs);
    }

    /**
     * The app:sizeRatio="w:h" of the attributes as {w, h}; {0, 0} when none or unreadable.
     */
    static float[] readRatio(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        String ratio = array.getString(R.styleable.RatioFrameLayout_sizeRatio);
        // The string is read before recycle because the TypedArray must not be used once it is
        // recycled.
        array.recycle();
        if (!TextUtils.isEmpty(ratio) && ratio.contains(":")) {
            // "16:9" splits into {"16", "9"}, and parts after a second colon are ignored. ":9"
            // gives an empty first part, which parseFloat rejects.
            String[] parts = ratio.split(":");
            try {
                return new float[]{Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim())};
            } catch (NumberFormatException e) {
                // An unparsable number gives {0, 0}, the same as having no attribute.
                return new float[2];
            }
        }
        return new float[2];
    }

    /**
     * The measure specs {width, height} with the side that is not exact made to follow the ratio.
     */
    static int[] ratioSpecs(float[] ratio, int widthMeasureSpec, int heightMeasureSpec) {
        // With {0, 0} or any non-positive part, both specs are returned unchanged.
        if (ratio[0] > 0 && ratio[1] > 0) {
            // When both sides are exact, the width wins and the height spec is overwritten.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                // An exact width of 320 with 16:9 gives a height of round(320 * 9 / 16) = 180,
                // made EXACTLY.
                int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * ratio[1] / ratio[0]);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                // Reached only when the width is not exact. An exact height of 180 with 16:9 gives
                // a width of round(180 * 16 / 9) = 320.
                int width = Math.round(MeasureSpec.getSize(heightMeasureSpec) * ratio[0] / ratio[1]);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adjusted specs go to super, so children are measured inside the ratio-fixed size.
        int[] specs = ratioSpecs(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
