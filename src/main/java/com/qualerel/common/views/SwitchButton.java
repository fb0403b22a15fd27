/*
 * Adds no behaviour to SwitchCompat. It only offers the plain and XML constructors, so layouts can
 * use it under this name.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings screens. A tap flips it first and then reaches the click
 * listener, so isChecked() in onClick is the state the user asked for.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
