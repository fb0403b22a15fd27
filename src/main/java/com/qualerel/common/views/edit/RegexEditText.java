package com.qualerel.common.views.edit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input of the sign-in and profile forms.
 */
public class RegexEditText extends AppCompatEditText {
    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
