/*
 * Passes the text confirmed in an input dialog, with the owning activity, to
 * AuthActivity.applyNickname; on cancel it calls InputConfirmHelper.dispatch with this listener
 * and the dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.InputConfirmHelper;
import app.dialog.InputConfirmListener;

public final class AuthSecondTextConfirmListener implements InputConfirmListener {
    public final AuthActivity activity;

    public AuthSecondTextConfirmListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        InputConfirmHelper.dispatch(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String text) {
        AuthActivity.applyNickname(activity, dialog, text);
    }
}
