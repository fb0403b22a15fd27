/*
 * Receives the one-click auth SDK callbacks for an OneClickLoginHelper and steers the flow. A
 * token starts the server login, a token failure or back press closes the auth page, and tapping
 * login opens the service statement dialog, whose confirm ends in onSecondPrivacyConfirm.
 */
package com.qualerel.main.activity;

import android.content.Context;

import app.dialog.BaseDialog;
import app.dialog.ServiceStatementDialog;

import app.media.util.LogUtil;

import authlistener.AuthListener;

import quicklogin.AuthSdk;

import org.json.JSONObject;

import app.json.GsonUtil;

class OneClickAuthListener implements AuthListener {
    final OneClickLoginHelper helper;

    OneClickAuthListener(OneClickLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTokenSuccessResult(String token, String tokenExtra) {
        LogUtil.e(" 预登录token");
        // Both token strings are passed unchanged to the server login request.
        helper.requestOneClickLogin(token, tokenExtra);
    }

    @Override
    public void onTokenFailureResult(String error) {
        LogUtil.e("预登录onTokenFailureResult" + error);
        // The auth page is closed before the phone-number login screen opens as the fallback.
        helper.destroyAuth();
        LoginPhoneActivitys.forward(helper.activity);
    }

    @Override
    public void onPressBackListener(Context context) {
        helper.destroyAuth();
    }

    @Override
    public void onCheckboxCheckedChange(boolean checked) {
    }

    @Override
    public void onAuthLoginListener(Context context) {
        // Every dialog shares the single PrivacyConfirmListener instance, which holds no
        // per-dialog state.
        new ServiceStatementDialog(context).setListener(PrivacyConfirmListener.instance).show();
    }

    @Override
    public void onCheckboxChecked(Context context, JSONObject data) {
        LogUtil.e("onCheckboxChecked---" + GsonUtil.getSingletonGson().toJson(data));
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject data) {
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject data) {
        LogUtil.e("onLoginClickComplete---" + GsonUtil.getSingletonGson().toJson(data));
    }

    private static void acceptSecondPrivacy(BaseDialog baseDialog) {
        // The dialog argument is ignored; confirming only reports consent to the SDK.
        AuthSdk.getInstance().setSecondPrivacyCallback(true);
    }

    public static void onSecondPrivacyConfirm(BaseDialog baseDialog) {
        acceptSecondPrivacy(baseDialog);
    }
}
