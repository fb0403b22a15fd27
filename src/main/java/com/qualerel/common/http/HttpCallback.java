/*
 * Turns each backend reply into a JsonBean and routes it. Most replies reach the subclass's
 * three-argument onSuccess. A 700 reply while a token is held goes to the login-invalid route
 * instead, and failures are logged before the no-argument onError runs. onStart and onFinish wrap
 * the request in a loading dialog only when a subclass makes showLoadingDialog return true and
 * createLoadingDialog return a dialog.
 */
package com.qualerel.common.http;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.base.Request;

import app.callback.AbstractCallback;
import app.config.AppConfig;
import app.media.util.LogUtil;
import app.media.util.RouteUtil;
import app.model.CallbackResponse;
import okhttp3.Response;

/**
 * Callback for the app's backend: parses {"code","msg","info":[...]} and hands on code, message
 * and each info item as JSON text.
 */
public abstract class HttpCallback extends AbstractCallback<JsonBean> {
    private Dialog loadingDialog;

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
    }

    public boolean showLoadingDialog() {
        return false;
    }

    public Dialog createLoadingDialog() {
        return null;
    }

    @Override
    public void onStart(Request<JsonBean, ? extends Request> request) {
        if (showLoadingDialog()) {
            loadingDialog = createLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public JsonBean convertResponse(Response response) throws Throwable {
        JSONObject obj = JSON.parseObject(response.body().string());
        JsonBean bean = new JsonBean();
        bean.setCode(obj.getIntValue("code"));
        bean.setMsg(obj.getString("msg"));
        JSONArray info = obj.getJSONArray("info");
        // A reply without an info array gives an empty array, never null, so subclasses can read
        // info.length directly. Each item is kept as its JSON text, so an object item arrives as a
        // string such as {"id":1}.
        String[] items = new String[info == null ? 0 : info.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = info.getString(i);
        }
        bean.setInfo(items);
        return bean;
    }

    @Override
    public void onSuccess(CallbackResponse<JsonBean> response) {
        JsonBean bean = response.body();
        // 700: the signed-in user's session has ended on the server.
        if (bean.getCode() == 700 && AppConfig.getInstance().getToken() != null) {
            RouteUtil.forwardLoginInvalid(bean.getMsg());
            // Returning here means the subclass never sees this reply. When no token is held, a
            // 700 reply goes on to the subclass like any other.
            return;
        }
        onSuccess(bean.getCode(), bean.getMsg(), bean.getInfo());
    }

    @Override
    public void onError(CallbackResponse<JsonBean> response) {
        LogUtil.e("request failed: " + response.getException());
        onError();
    }

    @Override
    public void onFinish() {
        // Only a dialog that onStart created and that is still showing is dismissed, so a dialog
        // already closed is left alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
