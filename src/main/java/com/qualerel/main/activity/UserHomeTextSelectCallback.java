/*
 * Bridges a generic picker dialog to UserHomeActivityText: on selection the index and value go to
 * UserHomeActivityText.onSelectOption with the held activity, while a cancel is passed to
 * GenericPickerCallbackUtil.bind.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.GenericDialogListener;
import app.dialog.GenericPickerCallbackUtil;

public final class UserHomeTextSelectCallback implements GenericDialogListener {
    public final UserHomeActivityText activity;

    public UserHomeTextSelectCallback(UserHomeActivityText userHomeActivityText) {
        this.activity = userHomeActivityText;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        GenericPickerCallbackUtil.bind(this, baseDialog);
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int i, Object value) {
        // The cast throws ClassCastException if the picker delivers a value that is not a String.
        UserHomeActivityText.onSelectOption(activity, baseDialog, i, (String) value);
    }
}
