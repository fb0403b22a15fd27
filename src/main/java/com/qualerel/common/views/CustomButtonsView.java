/*
 * A centered, clickable text view whose enabled state also sets its alpha.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that shows at half strength while disabled, so a form's send button greys out
 * until it can be used.
 */
public class CustomButtonsView extends AppCompatTextView {

    public CustomButtonsView(Context context) {
        this(context, null);
    }

    public CustomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha is set on every call, so enabling again restores full opacity, and any separate
        // setAlpha is overwritten by the next setEnabled.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
