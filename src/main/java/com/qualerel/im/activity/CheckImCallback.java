/*
 * Handles the server reply to the check that sendPendingMessages starts before a batch goes out.
 * Code 0 lets the activity insert its pending messages, code 900 shows a dialog with msg whose
 * confirm button routes to the coin page, and any other code just toasts msg.
 */
package com.qualerel.im.activity;

import com.qualerel.common.http.HttpCallback;
import com.qualerel.im.R;

import app.media.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import app.dialog.BaseDialog;
import app.dialog.MessageDialogBuilder;

class CheckImCallback extends HttpCallback {
    final CustomerServiceActivityText activity;

    CheckImCallback(CustomerServiceActivityText activity) {
        this.activity = activity;
    }

    static void openCoinPage(BaseDialog dialog) {
        ARouter.getInstance().build("/main/MyCoinActivity").navigation();
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if(code == 0) {
            this.activity.insertPendingMessages();
        }
        else if(code == 900) {
            new MessageDialogBuilder(this.activity).setMessage(msg).setConfirm(R.string.im_recharge_now).setListener(CheckImCallback::openCoinPage).show();
        }
        else {
            ToastUtils.show(msg);
        }
    }
}
