/*
 * Each call takes the view the keyboard action is for; implementers decide how it is done.
 */
package com.qualerel.common.action;

import android.view.View;

/**
 * A screen that shows, hides and toggles the soft keyboard for one of its views.
 */
public interface KeyboardAction {
    void showKeyboard(View view);

    void hideKeyboard(View view);

    void toggleSoftInput(View view);
}
