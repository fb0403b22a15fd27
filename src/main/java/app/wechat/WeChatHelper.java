/*
 * Registers the app with the WeChat SDK once per helper, then builds customer service chat
 * requests from a service id and an enterprise id. A missing id, a missing WeChat app or a refused
 * send each ends in a toast and a false result, not an exception.
 */
package app.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.media.util.ToastUtils;

/**
 * Opens the enterprise WeChat customer service chat through the WeChat app registered under the
 * given open app id; says so with a toast when WeChat cannot take the request.
 */
public class WeChatHelper {
    /** The customer service link of WeCom: this prefix and the service id. */
    static final String KF_URL = "https://work.weixin.qq.com/kfid/";

    private final IWXAPI api;

    public WeChatHelper(Context context, String wxOpenId) {
        api = WXAPIFactory.createWXAPI(context, wxOpenId);
        api.registerApp(wxOpenId);
    }

    /**
     * Asks WeChat to open the chat of service kefuId of enterprise qiyeId.
     *
     * @return whether WeChat took the request
     */
    public boolean WeChatCustomerService(String kefuId, String qiyeId) {
        // Only null or zero-length ids are turned away here; ids made only of spaces still go
        // ahead.
        if (TextUtils.isEmpty(kefuId) || TextUtils.isEmpty(qiyeId)) {
            ToastUtils.show("客服信息获取失败");
            return false;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = qiyeId;
        req.url = KF_URL + kefuId;
        // sendReq is not tried when WeChat is not installed, so a missing app and a refused send
        // show the same toast.
        boolean sent = api.isWXAppInstalled() && api.sendReq(req);
        if (!sent) {
            ToastUtils.show("微信未安装或无法打开客服");
        }
        return sent;
    }
}
