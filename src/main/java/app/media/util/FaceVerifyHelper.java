/*
 * Runs a real-name face check as soon as it is constructed. It fetches signed parameters from the
 * server for the given name and ID card number, then starts the Tencent cloud face verification
 * SDK with them. When verification succeeds, it hands the resulting order number and sign to the
 * caller's callback. destroy cancels the tagged HTTP requests, releases the SDK and drops the
 * context and callback, so the helper holds neither afterwards.
 */
package app.media.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;

import app.config.AppConfig;

/**
 * 腾讯实名认证
 */

public class FaceVerifyHelper {

    private Context context;
    private FaceVerifyCallback callback;
    private String userName;
    private String idCardNumber;

    public FaceVerifyHelper(Context context, String userName, String idCardNumber, FaceVerifyCallback callback) {
        this.context = context;
        this.callback = callback;
        this.userName = userName;
        this.idCardNumber = idCardNumber;
        // Verification starts from the constructor, so every field it needs is assigned above this
        // call.
        startVerify();
    }

    private void destroy() {
        LogUtil.e("destruction");
        // Requests are cancelled by their tags; the callback and context are cleared last, so a
        // later success result finds no callback to call.
        CommonHttpUtil.cancel("Home.FaceImages");
        CommonHttpUtil.cancel("Home.SetIaiSignArr");
        WbCloudFaceVerifySdk.getInstance().release();
        callback=null;
        context=null;
    }

    private void startVerify() {
        CommonHttpUtil.getIaiSignArr(userName, idCardNumber, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Proceeds only with result code 0 and at least one entry. Only info[0] is parsed,
                // as a JSON object whose keys app_id, order_no, sign, licence, nonceStr, version
                // and faceid feed the SDK input.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String appid = obj.getString("app_id");
                    String orderNo = obj.getString("order_no");
                    String sign = obj.getString("sign");
                    String licence = obj.getString("licence");
                    String nonceStr = obj.getString("nonceStr");
                    String version = obj.getString("version");
                    String faceId = obj.getString("faceid");
                    openCloudFaceService(appid, orderNo, sign, licence, nonceStr, version, faceId);
                } else {
                    ToastUtils.show(msg);
                }
            }


        });
    }

    /**
     * 开启人脸识别服务
     */
    public void openCloudFaceService(String appid, String orderNo, String sign, String licence, String nonceStr, String version, String faceId) {
        Bundle bundle = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId, orderNo,
                appid,
                version,
                nonceStr,
                AppConfig.getInstance().getUid(),
                sign,
                FaceVerifyStatus.Mode.GRADE,
                licence);
        // The SDK reads its settings from this bundle under fixed string keys, so each key must
        // match what it expects.
        bundle.putSerializable("inputData", inputData);
        bundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");
        // 是否上传刷脸途中采集的视频
        bundle.putBoolean("videoUpload", false);
        // 是否播放录音提示
        bundle.putBoolean("playVoice", true);
        // 自定义活体刷脸提示信息
        bundle.putString("customerTipsInLive", "请把脸放在圆圈内\n按照指示做出动作");
        bundle.putString("customerTipsInUpload", "请把脸放在圆圈内\n按照指示做出动作");
        bundle.putString("compareType", "idCard");
        bundle.putBoolean("isEnableLog", true);
        // initSdk logs in with the signed data first; verification starts only from
        // onLoginSuccess, using the same context.
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // destroy() cancels "Home.FaceImages", so it runs before the
                                // callback sends that report, not after.
                                FaceVerifyCallback done = callback;
                                destroy();
                                if (done != null) {
                                    done.onfaceImages(result.getOrderNo(), result.getSign());
                                }
                                // Returns so that the shared destroy call below does not run a
                                // second time.
                                return;
                            } else {//失败
                                // On failure, a toast appears only when the SDK supplies an error;
                                // either way destroy follows.
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    ToastUtils.show("刷脸失败" + error.getDesc());
                                }
                            }
                            destroy();
                        } else {
                            destroy();
                            LogUtil.e("MainMeViewsdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                LogUtil.e("MainMeView", "onLoginFailed!");
                if (error != null) {
                    LogUtil.e("MainMeView", "登录失败！" +
                            "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() +
                            ";reason=" + error.getReason() + " error.toString()" + error.toString());
                    // Parameter errors, marked by the WBFaceErrorDomainParams domain, get a
                    // separate message from other login failures.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        ToastUtils.show("传入参数有误！" + error.getDesc());
                    } else {
                        ToastUtils.show("登录刷脸sdk失败！" + error.getDesc());
                    }
                } else {
                    Log.e("MainMeView", "sdk返回error为空！");
                }
                // Every login failure ends the session, whether or not an error was supplied.
                destroy();
            }
        });
    }


    /**
     * Receives the order number and sign of a successful verification; it is called at most once,
     * after the helper has been destroyed.
     */
    public interface FaceVerifyCallback {
        void onfaceImages(String orderNo, String sign);
    }
}
