/*
 * Passes the text confirmed in an input dialog, with the owning activity, to
 * AuthActivity.applySignature; on cancel it calls InputConfirmHelper.dispatch with this listener
 * and the dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.InputConfirmHelper;
import app.dialog.InputConfirmListener;

public final class AuthTextConfirmListener implements InputConfirmListener {
    public final AuthActivity activity;

    public AuthTextConfirmListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        InputConfirmHelper.dispatch(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String text) {
        AuthActivity.applySignature(activity, dialog, text);
    }
}
