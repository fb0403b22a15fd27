// Plain stand-in for the WeChat open SDK (not served here). No WeChat app is installed here, so
// nothing can be sent to it and WeChat Pay never pays.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * The handle ignores its arguments and answers false to every call, so nothing is ever
     * registered or sent; the SDK's handle works through the installed WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
