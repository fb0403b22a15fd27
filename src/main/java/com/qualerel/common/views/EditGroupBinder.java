/*
 * Use it in this order: with, then addView for each input, then setMain, then build. build
 * registers this one watcher on every input and checks them once, and after that any text change
 * reruns the same check over all inputs. An input added after build is still checked, but its own
 * changes trigger nothing.
 */
package com.qualerel.common.views;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a main view (a submit button) to a group of inputs: the main view is enabled only while
 * every input holds some text, and follows each change.
 */
public final class EditGroupBinder implements TextWatcher {
    private final List<TextView> views = new ArrayList<>();
    private View mainView;

    private EditGroupBinder() {
    }

    public static EditGroupBinder with(Activity activity) {
        return new EditGroupBinder();
    }

    public EditGroupBinder addView(TextView view) {
        if (view != null) {
            views.add(view);
        }
        return this;
    }

    public EditGroupBinder setMain(View view) {
        mainView = view;
        return this;
    }

    /**
     * Starts watching the inputs and sets the main view's state now.
     */
    public EditGroupBinder build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    private void notifyChanged() {
        // With no main view the check is skipped, so setMain must come before build for the first
        // state to be set.
        if (mainView == null) {
            return;
        }
        for (TextView view : views) {
            // Stops at the first empty input. Whitespace counts as text, so " " is enough to
            // enable the main view.
            if (view.getText() == null || view.getText().length() == 0) {
                mainView.setEnabled(false);
                return;
            }
        }
        mainView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
