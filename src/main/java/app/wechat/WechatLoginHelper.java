/*
 * Sends a WeChat sign-in request and keeps this helper in a static slot until the WeChat entry
 * screen calls onAuthResult. That call empties the slot and passes the code, or the failure, to
 * the helper's callback. Only one request is tracked, so a newer request replaces the older
 * helper, whose callback then never hears back.
 */
package app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Asks the WeChat app (registered under the given open app id) for a sign-in authorisation. The
 * WeChat entry screen hands the answer to onAuthResult; when WeChat cannot take the request the
 * callback hears onFailed at once.
 */
public class WechatLoginHelper {
    /**
     * The helper whose request is still waiting. It is static because the answer arrives in
     * another screen.
     */
    private static WechatLoginHelper pending;
    private final Context context;
    private final String appId;
    /**
     * Must be set before WeChatLoginService; a failure while it is null goes unreported.
     */
    private WechatLoginCallback mWxLoginCallback;

    public WechatLoginHelper(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void setmWxLoginCallback(WechatLoginCallback callback) {
        this.mWxLoginCallback = callback;
    }

    /** Sends the authorisation request to WeChat. */
    public void WeChatLoginService() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // Each step runs only if the one before it returned true, so registerApp is tried only
        // when WeChat is installed. A false from any step leads to onFailed.
        if (api.isWXAppInstalled() && api.registerApp(appId) && api.sendReq(req)) {
            pending = this;
        } else if (mWxLoginCallback != null) {
            mWxLoginCallback.onFailed();
        }
    }

    /**
     * WeChat's answer to the last request: its auth code, or null when the user refused.
     */
    public static void onAuthResult(String authCode) {
        WechatLoginHelper helper = pending;
        // Cleared before the callback runs, so a repeated answer finds no helper and is ignored.
        pending = null;
        if (helper == null || helper.mWxLoginCallback == null) {
            return;
        }
        if (authCode != null) {
            helper.mWxLoginCallback.onSuccess(authCode);
        } else {
            helper.mWxLoginCallback.onFailed();
        }
    }
}
