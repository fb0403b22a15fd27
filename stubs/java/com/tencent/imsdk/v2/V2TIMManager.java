// Part of the IM service replacement (the Tencent IM SDK is not served): the signed-in IM user.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void logout(V2TIMCallback callback) {
        callback.onSuccess();
    }
}
