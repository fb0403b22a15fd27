/*
 * Handles the server reply to each per-minute billing request that CallActivity sends. A success
 * refreshes the cached user level and coin balance and, when the reply flags a low balance, shows
 * a dialog that opens the charge window. A non-zero code, an empty info array or a network error
 * shows a message and ends the call through doHangUpChat.
 */
package com.qualerel.one.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.one.R;

import app.dialog.MessageDialogBuilder;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import app.config.AppConfig;

class ChargeRequestCallback extends HttpCallback {

  final   CallActivity activity;

    ChargeRequestCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // info[0] is parsed as a JSON object. istips 1 prompts for a top-up, while any other value
        // only refreshes the balance.
        if (code == 0 && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            {
                UserBean u = AppConfig.getInstance().getUserBean();
                if (u != null) {
                    u.setLevel(obj.getIntValue("level"));
                    u.setCoin(obj.getString("coin"));
                }
                int istips = obj.getIntValue("istips");
                if (istips == 1) {
                    new MessageDialogBuilder(activity)
                            .setTitle(ResourceUtil.getString(R.string.chat_coin_not_enough))
                            .setMessage(obj.getString("tips"))
                            .setListener(dialog -> activity.openChargeWindow())
                            .show();

                }
            }
        } else {
            ToastUtils.show(msg);
            activity.doHangUpChat();
        }
    }

    @Override
    public void onError() {
        ToastUtils.show("网络异常");
        activity.doHangUpChat();

        super.onError();
    }
}
