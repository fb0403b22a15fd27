/*
 * Input dialog listener for UserHomeActivityText: the confirmed string goes, with the held
 * activity and the dialog, to UserHomeActivityText.onConfirmInput, while a cancel is handed to
 * InputConfirmHelper.dispatch with this listener.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.InputConfirmHelper;
import app.dialog.InputConfirmListener;

public final class UserHomeTextInputCallback implements InputConfirmListener {
    public final UserHomeActivityText activity;

    public UserHomeTextInputCallback(UserHomeActivityText userHomeActivityText) {
        this.activity = userHomeActivityText;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        InputConfirmHelper.dispatch(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog, String value) {
        UserHomeActivityText.onConfirmInput(activity, baseDialog, value);
    }
}
