// Plain stand-in for Tencent Cloud's face verification SDK: the SDK login callback.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

/**
 * Told whether signing in to the face check succeeded.
 */
public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
