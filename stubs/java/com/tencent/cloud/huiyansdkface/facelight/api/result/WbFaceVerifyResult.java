// Plain stand-in for Tencent Cloud's face verification SDK: the outcome of one check.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/**
 * Success flag, order number and sign of a face check, or the error when it failed.
 */
public class WbFaceVerifyResult {
    private final boolean success;
    private final String orderNo;
    private final String sign;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String orderNo, String sign, WbFaceError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.sign = sign;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public WbFaceError getError() {
        return error;
    }
}
