/*
 * Receives the outcome of a WeChat sign-in request started by WechatLoginHelper.
 */
package app.wechat;

/**
 * Hears how a WeChat authorisation ended: the auth code to hand to the backend, or failure.
 */
public interface WechatLoginCallback {
    void onSuccess(String authCode);

    void onFailed();
}
