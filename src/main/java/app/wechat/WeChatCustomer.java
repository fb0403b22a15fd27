/*
 * A thin wrapper that builds a WeChatHelper for the given open app id. It opens customer service
 * with the ids read from ImConstants at the moment of the call, so ids set after construction are
 * still used.
 */
package app.wechat;

import android.content.Context;

import app.config.ImConstants;

/**
 * The app's own WeChat customer service: the service and enterprise ids the config or the help
 * page gave (ImConstants.kefuId, ImConstants.qiyeId).
 */
public class WeChatCustomer {
    private final WeChatHelper helper;

    public WeChatCustomer(Context context, String wxOpenId) {
        helper = new WeChatHelper(context, wxOpenId);
    }

    /**
     * Opens the chat; false when WeChat could not take the request.
     */
    public boolean WeChatCustomerService() {
        return helper.WeChatCustomerService(ImConstants.kefuId, ImConstants.qiyeId);
    }
}
