/*
 * Relays a confirm dialog to MainActivity: confirming calls forwardLocationPermission with the
 * activity and dialog, and cancelling calls LotteryCallbackHelper.bind with this listener and the
 * dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;
import app.dialog.LotteryCallbackHelper;

public final class MainConfirmListener implements ConfirmListener2 {
    public final MainActivity activity;

    public MainConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        LotteryCallbackHelper.bind(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        MainActivity.forwardLocationPermission(activity, dialog);
    }
}
