// Part of the IM service replacement (the Tencent IM SDK is not served): result of a call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
