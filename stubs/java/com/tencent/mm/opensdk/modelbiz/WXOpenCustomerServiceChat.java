// Plain stand-in for the WeChat open SDK (not served here): opening a WeCom customer service chat.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Holds the request that asks WeChat to open a customer service chat.
 */
public class WXOpenCustomerServiceChat {
    /** The enterprise (corpId) and the customer service link (url) to open. */
    public static class Req extends BaseReq {
        public String corpId;
        public String url;
    }
}
