/*
 * Shows the platform clear icon as the end compound drawable only while the field is focused and
 * not empty, checking again after each text change and focus change. onTouchEvent treats a finger
 * lifted over the end drawable's width at the end edge as a tap on the button and empties the
 * text, and the watcher then hides the icon.
 */
package com.qualerel.common.views.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear button at its end while it has focus and text; tapping the button
 * empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle so that code-built and inflated fields get the same edit-text
        // defaults.
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // 18 dp square. setCompoundDrawablesRelative draws the icon at these bounds.
            int size = (int) (18 * context.getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Takes the focus listener slot. A later setOnFocusChangeListener replaces this one, and
        // the icon then stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        // Sets the first state; without focus the icon is hidden.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = clearIcon != null && isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads whatever sits in the end slot, so taps are caught only while some end drawable is
        // shown.
        Drawable end = getCompoundDrawablesRelative()[2];
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Left to right, with width 300, right padding 20 and a 50 px icon, an UP at x >= 230
        // clears the text. Right to left, the zone is measured from the left edge instead.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && (rtl ? event.getX() <= getPaddingLeft() + end.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width())) {
            setText("");
            // Consumes the event, so super does not also handle the tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
