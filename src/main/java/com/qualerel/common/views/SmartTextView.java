/*
 * Adds nothing to AppCompatTextView and offers only the two-argument constructor that XML
 * inflation uses.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view of the common dialogs.
 */
public class SmartTextView extends AppCompatTextView {
    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
