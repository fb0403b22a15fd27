/*
 * Stateless singleton listener for the service statement dialog: confirm reports second-privacy
 * consent through OneClickAuthListener.onSecondPrivacyConfirm, and a cancel goes to
 * CancelHelper.dispatchCancel. The private constructor keeps instance as the only object.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.CancelHelper;
import app.dialog.ServiceStatementDialog;

public final class PrivacyConfirmListener implements ServiceStatementDialog.ServiceStatementListener {
    public static final PrivacyConfirmListener instance = new PrivacyConfirmListener();

    private PrivacyConfirmListener() {
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        CancelHelper.dispatchCancel(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        OneClickAuthListener.onSecondPrivacyConfirm(baseDialog);
    }
}
