/*
 * Confirm listener that carries a MainActivity and a text value fixed at construction. Confirming
 * passes both, with the dialog, to MainActivity.forwardDownloadUrl, while a cancel goes to
 * LotteryCallbackHelper.bind.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;
import app.dialog.LotteryCallbackHelper;

public final class MainActivityConfirmCallback implements ConfirmListener2 {
    public final MainActivity mainActivity;

    public final String text;

    public MainActivityConfirmCallback(MainActivity mainActivity, String text) {
        this.mainActivity = mainActivity;
        this.text = text;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        LotteryCallbackHelper.bind(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        MainActivity.forwardDownloadUrl(mainActivity, text, dialog);
    }
}
