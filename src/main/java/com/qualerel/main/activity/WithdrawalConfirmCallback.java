/*
 * Listener for a ServicePrivacyDialog opened by WithdrawalPointsActivity: confirming calls
 * setAgreementChecked on the held activity with the dialog, while a cancel is handed to
 * PrivacyListenerHelper.attach with this listener.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.PrivacyListenerHelper;
import app.dialog.ServicePrivacyDialog;

public final class WithdrawalConfirmCallback implements ServicePrivacyDialog.Listener {
    public final WithdrawalPointsActivity activity;

    public WithdrawalConfirmCallback(WithdrawalPointsActivity withdrawalPointsActivity) {
        this.activity = withdrawalPointsActivity;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        PrivacyListenerHelper.attach(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        activity.setAgreementChecked(baseDialog);
    }
}
