/*
 * Adds no behaviour to AppCompatCheckBox; its single constructor is the one layout inflation
 * calls.
 */
package com.qualerel.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box whose text may hold links.
 */
public class DrawableCheckBox extends AppCompatCheckBox {
    public DrawableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
