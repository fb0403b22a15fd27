// Plain stand-in for Tencent Cloud's face verification SDK (WbCloudFaceVerifySdk): there is no
// camera check here, so signing in to the SDK always fails with a reason the caller shows.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Entry point of the face check. initSdk reports a login failure; startWbFaceVerifySdk reports a
 * failed result, as the real SDK does when it cannot run.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private InputData inputData;
    private static boolean passForTests;

    /** Only a test's own call makes the check pass: the order's own number and sign come back. */
    public static void setPassForTests(boolean pass) {
        passForTests = pass;
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the order from the bundle and reports that the face check is not available here.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        inputData = data == null ? null : (InputData) data.getSerializable("inputData");
        if (listener == null) {
            return;
        }
        if (inputData == null || inputData.faceId == null || inputData.orderNo == null) {
            listener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainParams,
                    "11000", "传入参数为空", "inputData, faceId or orderNo missing"));
            return;
        }
        if (passForTests) {
            listener.onLoginSuccess();
            return;
        }
        listener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess,
                "41000", "刷脸服务不可用", "face verification SDK is not available on this device"));
    }

    /**
     * Reports a failed check for the current order.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        // context is never used: no screen opens and the listener hears at once, on the caller's
        // thread, unlike the SDK, which starts its own camera screen and reports later.
        if (listener != null && passForTests && inputData != null) {
            listener.onFinish(new com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult(
                    true, inputData.orderNo, inputData.sign, null));
        } else if (listener != null) {
            listener.onFinish(new com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult(
                    false, inputData == null ? null : inputData.orderNo, null,
                    new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "41000", "刷脸服务不可用",
                            "face verification SDK is not available on this device")));
        }
    }

    /**
     * Forgets the current order.
     */
    public void release() {
        inputData = null;
    }

    /**
     * The signed order the server hands out for one face check.
     */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                String userId, String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
