/*
 * Input dialog listener for UserHomeActivityText: the confirmed string goes, with the held
 * activity and the dialog, to UserHomeActivityText.onConfirmText, while a cancel is handed to
 * InputConfirmHelper.dispatch with this listener.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.InputConfirmHelper;
import app.dialog.InputConfirmListener;

public final class UserHomeTextConfirmCallback implements InputConfirmListener {
    public final UserHomeActivityText activity;

    public UserHomeTextConfirmCallback(UserHomeActivityText userHomeActivityText) {
        this.activity = userHomeActivityText;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        InputConfirmHelper.dispatch(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog, String value) {
        UserHomeActivityText.onConfirmText(activity, baseDialog, value);
    }
}
