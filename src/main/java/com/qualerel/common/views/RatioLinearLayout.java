package com.qualerel.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qualerel.common.R;

/**
 * A LinearLayout that keeps a width:height ratio given in XML as app:sizeRatio="w:h" (for example
 * "16:9"): with an exact width the height follows it, else with an exact height the width follows.
 * Without a ratio it measures as a plain LinearLayout.
 */
public class RatioLinearLayout extends LinearLayout {
    private float widthRatio;
    private float heightRatio;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        String ratio = array.getString(R.styleable.RatioFrameLayout_sizeRatio);
        array.recycle();
        if (!TextUtils.isEmpty(ratio) && ratio.contains(":")) {
            String[] parts = ratio.split(":");
            try {
                widthRatio = Float.parseFloat(parts[0].trim());
                heightRatio = Float.parseFloat(parts[1].trim());
            } catch (NumberFormatException e) {
                widthRatio = 0;
                heightRatio = 0;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * heightRatio / widthRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                int width = Math.round(MeasureSpec.getSize(heightMeasureSpec) * widthRatio / heightRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
