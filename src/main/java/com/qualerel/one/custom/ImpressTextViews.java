/*
 * Text view that draws one ImpressBean as a centred 12sp label with a rounded outline; each
 * setBean call sets the text, the text colour and a fresh outline drawable.
 */
package com.qualerel.one.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualerel.one.bean.ImpressBean;

/**
 * One impression label: its name (with its count when given more than once) in a rounded
 * outline of the label's colour.
 */
public class ImpressTextViews extends AppCompatTextView {
    /**
     * Fallback used when the bean has no colour or one that Color.parseColor rejects.
     */
    private static final int DEFAULT_COLOR = 0xFFFF4BAA;

    public ImpressTextViews(Context context) {
        this(context, null);
    }

    public ImpressTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        int padH = dp(10);
        int padV = dp(3);
        setPadding(padH, padV, padH, padV);
    }

    public void setBean(ImpressBean bean) {
        // Only the text is cleared; the colour and outline from an earlier bean stay.
        if (bean == null) {
            setText("");
            return;
        }
        // For example, name "kind" with nums 3 shows "kind 3", and nums 1 shows "kind".
        setText(bean.getNums() > 1 ? bean.getName() + " " + bean.getNums() : bean.getName());
        int color = DEFAULT_COLOR;
        if (!TextUtils.isEmpty(bean.getColor())) {
            try {
                color = Color.parseColor(bean.getColor());
            } catch (IllegalArgumentException e) {
                color = DEFAULT_COLOR;
            }
        }
        setTextColor(color);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        bg.setStroke(dp(1), color);
        setBackground(bg);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
