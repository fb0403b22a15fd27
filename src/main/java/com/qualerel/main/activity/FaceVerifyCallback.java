/*
 * Handles the server's answer to the face-verification eligibility check. On code 0 it starts a
 * FaceVerifyHelper with the name and ID number typed into the activity, then hands the two Base64
 * images it returns to uploadFaceImages. Any other code shows the server message.
 */
package com.qualerel.main.activity;

import com.qualerel.common.http.HttpCallback;

import app.media.util.FaceVerifyHelper;
import app.media.util.ToastUtils;

class FaceVerifyCallback extends HttpCallback {
    final IdentityAuthenticationActivity activity;
    FaceVerifyCallback(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int code, String msg, String[] data) {
        if (code == 0) {
            new FaceVerifyHelper(activity, activity.nameEdit.getText().toString(),activity.idNumberEdit.getText().toString(), new FaceVerifyHelper.FaceVerifyCallback() {
                @Override
                public void onfaceImages(String idcardBase64, String facepicBase64) {
                    activity.uploadFaceImages(idcardBase64,facepicBase64);
                }
            });
        }else{
            ToastUtils.show(msg);
        }
    }
}
