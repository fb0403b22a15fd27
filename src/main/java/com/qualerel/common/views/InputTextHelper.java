package com.qualerel.common.views;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the main button only while every added input holds text.
 */
public final class InputTextHelper implements TextWatcher {
    private final List<TextView> views = new ArrayList<>();
    private View main;

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper();
    }

    public InputTextHelper addView(TextView view) {
        views.add(view);
        return this;
    }

    public InputTextHelper setMain(View main) {
        this.main = main;
        return this;
    }

    public InputTextHelper build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        afterTextChanged(null);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        for (TextView view : views) {
            enabled &= !TextUtils.isEmpty(view.getText());
        }
        main.setEnabled(enabled);
    }
}
