/*
 * Holds one hint view, built lazily. showEmpty puts it on top of the wrapped content, and hide
 * only makes it GONE, so it stays a child and is reused by the next showEmpty. isShow reports
 * whether that hint is visible now.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualerel.common.R;

/**
 * Wraps a screen's content and can lay a status over it: a centred hint that stands over (and
 * takes the touches of) the content until hidden.
 */
public class StatusLayout extends FrameLayout {

    private TextView hintView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the "no data" hint over the content.
     */
    public void showEmpty() {
        if (hintView == null) {
            hintView = new TextView(getContext());
            hintView.setGravity(Gravity.CENTER);
            hintView.setTextColor(Color.parseColor("#999999"));
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Clickable, so taps on the hint are consumed instead of reaching the content beneath
            // it.
            hintView.setClickable(true);
        }
        hintView.setText(R.string.main_list_no_data);
        // Added only once. Later calls just make it visible again.
        if (hintView.getParent() == null) {
            addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        hintView.setVisibility(View.VISIBLE);
        // Puts it back above any children added after it was first added.
        hintView.bringToFront();
    }

    public void hide() {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    public boolean isShow() {
        return hintView != null && hintView.getVisibility() == View.VISIBLE;
    }
}
