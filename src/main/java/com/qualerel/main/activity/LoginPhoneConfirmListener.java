/*
 * Relays the service statement dialog to LoginPhoneActivitys: confirming calls
 * acceptPrivacyAndSendCode with the dialog, and cancelling calls CancelHelper.dispatchCancel with
 * this listener and the dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.CancelHelper;
import app.dialog.ServiceStatementDialog;

public final class LoginPhoneConfirmListener implements ServiceStatementDialog.ServiceStatementListener {
    public final LoginPhoneActivitys activity;

    public LoginPhoneConfirmListener(LoginPhoneActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        CancelHelper.dispatchCancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.acceptPrivacyAndSendCode(dialog);
    }
}
