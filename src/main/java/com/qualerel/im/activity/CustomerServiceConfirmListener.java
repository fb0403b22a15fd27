/*
 * Stateless dialog listener used through one shared instance: confirming hands the dialog to
 * CheckImCallback.openCoinPage, while cancelling passes this listener and the dialog to
 * LotteryCallbackHelper.bind.
 */
package com.qualerel.im.activity;

import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;
import app.dialog.LotteryCallbackHelper;

public final class CustomerServiceConfirmListener implements ConfirmListener2 {
    public static final CustomerServiceConfirmListener instance = new CustomerServiceConfirmListener();

    /**
     * Private so the static instance is the only object of this class.
     */
    private CustomerServiceConfirmListener() {

    }

    @Override
    public void onCancel(BaseDialog dialog) {
        LotteryCallbackHelper.bind(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        CheckImCallback.openCoinPage(dialog);
    }
}
