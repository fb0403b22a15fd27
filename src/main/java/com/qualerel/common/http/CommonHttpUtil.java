/*
 * Sends the app's server requests as static helpers. Most methods build a GET request through the
 * HttpClient singleton, attach the uid and token read from AppConfig, and pass the reply to an
 * HttpCallback. A request names either a service method string (get) or an API path (getHost),
 * plus a tag string that cancel can later use to abort it. A few methods parse the reply
 * themselves and share the result: the config goes into AppConfig, ImConstants and preferences,
 * and block and follow states are posted as EventBus events. The map lookups and the QQ unionid
 * call use OkGo directly and reshape the raw body into the code, msg and info form that
 * HttpCallback expects.
 */
package com.qualerel.common.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.qualerel.common.R;
import com.qualerel.common.activity.ErrorActivity;
import com.qualerel.common.bean.ConfigBean;
import com.qualerel.common.interfaces.CommonCallback;

import app.config.AppConfig;
import app.config.ImConstants;
import app.event.FollowEvent;
import app.event.BlackEvent;
import app.media.util.AppPreferences;
import app.media.util.LogUtil;
import app.media.util.Md5Util;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

public class CommonHttpUtil {

    /**
     * Shared do-nothing callback for requests whose reply is ignored, such as setLocaiton; only
     * onSuccess is overridden, so the other callbacks keep HttpCallback's own behaviour.
     */
    public static final HttpCallback NO_CALLBACK = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
        }
    };

    /**
     * Delegates to the HttpClient singleton, the same instance every request method below uses.
     */
    public static void init() {
        HttpClient.getInstance().init();
    }

    /**
     * The tag must equal the second argument given to get or getHost, e.g. "getBalance" aborts a
     * pending getBalance call; several methods share a tag and are cancelled together.
     */
    public static void cancel(String canceTag) {
        HttpClient.getInstance().cancel(canceTag);
    }

    /**
     * 设置自己的位置
     */
    public static void setLocaiton(double lng, double lat) {
        // Runs as fire-and-forget: NO_CALLBACK discards both the reply and any failure.
        HttpClient.getInstance().get("User.SetLocal", "setLocaiton")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("lng", lng)
                .params("lat", lat)
                .execute(NO_CALLBACK);
    }

    /**
     * 文本内容审核
     */
    public static void TextContentReview(String content, HttpCallback callback) {
        // The tag equals the service name, so cancel("Upload.textContentReview") aborts this
        // request.
        HttpClient.getInstance().get("Upload.textContentReview", "Upload.textContentReview")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("text", content)
                .execute(callback);
    }

    /**
     * 上报设备标识数据，已登录时附带uid和token
     */
    public static void appRetrievingData(String oaid, String imei, int type, String oaidAes, String imeiAes, String timestamp, HttpCallback callback) {
        // Extra parameters are collected separately so that uid and token can be left out entirely
        // when no user is logged in.
        HttpParams params = new HttpParams();
        // An empty uid means no user is logged in, so the parameter is omitted rather than sent
        // blank.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUid())) {
            params.put("uid", AppConfig.getInstance().getUid());
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getToken())) {
            params.put("token", AppConfig.getInstance().getToken());
        }
        // Empty or null identifiers are sent as "" instead of being dropped, so the server always
        // receives every key; timestamp is passed through unchanged.
        HttpClient.getInstance().getHost("/appapi/Ov/appRetrievingData", "appRetrievingData")
                .params("oaid", TextUtils.isEmpty(oaid) ? "" : oaid)
                .params("imei", TextUtils.isEmpty(imei) ? "" : imei)
                .params("type", type)
                .params("oaidAes", TextUtils.isEmpty(oaidAes) ? "" : oaidAes)
                .params("imeiAes", TextUtils.isEmpty(imeiAes) ? "" : imeiAes)
                .params("timestamp", timestamp)
                .params(params)
                .execute(callback);
    }


    /**
     * 获取配置信息
     */
    public static void getConfig(final CommonCallback<ConfigBean> commonCallback) {
        // The callback is given the parsed ConfigBean on success, null on network error, and is
        // not called at all when the code is non-zero, info is empty, or parsing throws.
        HttpClient.getInstance().get("Home.getConfig", "getConfig")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(new HttpCallback() {
                    // Gives the caller a null on failure so it can fall back, for example to a
                    // previously cached config.
                    @Override
                    public void onError() {
                        if (commonCallback != null) {
                            commonCallback.callback(null);
                        }
                    }

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 with at least one info element counts as a valid config;
                        // info[0] holds the JSON object.
                        if (code == 0 && info.length > 0) {
                            try {
                                JSONObject obj = JSON.parseObject(info[0]);
                                ConfigBean bean = JSON.toJavaObject(obj, ConfigBean.class);
                                // The whole bean is stored before the individual ImConstants
                                // fields are set, so AppConfig already holds the new config when
                                // the callback runs.
                                AppConfig.getInstance().setConfig(bean);//保存所有配置
                                // Each ImConstants field is overwritten only when the reply has a
                                // non-empty value, so a missing key keeps the value held before.
                                if (!TextUtils.isEmpty(obj.getString("im_admin"))) {
                                    ImConstants.imAdmin = obj.getString("im_admin");
                                }
                                if (!TextUtils.isEmpty(obj.getString("gf_url"))) {
                                    ImConstants.gfUrl = obj.getString("gf_url");
                                }
                                if (!TextUtils.isEmpty(obj.getString("kefu_id"))) {
                                    ImConstants.kefuId = obj.getString("kefu_id");
                                }
                                if (!TextUtils.isEmpty(obj.getString("qiye_id"))) {
                                    ImConstants.qiyeId = obj.getString("qiye_id");
                                }
                                if (!TextUtils.isEmpty(obj.getString("wx_opend_id"))) {
                                    ImConstants.wxOpenId = obj.getString("wx_opend_id");
                                }
                                // Unlike the fields above, this flag is always reset: a missing
                                // key reads as 0 through getIntValue, which turns lottery off.
                                ImConstants.isOpenLottery = (obj.getIntValue("is_open_lottery") == 1);//是否开启抽奖
                                // The raw JSON string is kept in preferences under "config", so it
                                // can be read again without another request.
                                AppPreferences.getInstance().setStringValue("config", info[0]);
                                if (commonCallback != null) {
                                    commonCallback.callback(bean);
                                }
                            } catch (Exception e) {
                                // A parse failure opens the error screen with the raw reply and
                                // the exception class and message; the caller's callback is not
                                // invoked in this case.
                                ErrorActivity.forward("GetConfig接口返回数据异常", "info[0]:" + info[0] + "\n\n\nException:" + e.getClass() + "---message--->" + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取阿里支付之前的数据
     */
    public static void getAliOrder(String coin, HttpCallback callback) {
        // The caller's argument is used as the service name, and no uid or token is attached here.
        HttpClient.getInstance().get(coin, "getAliOrder").execute(callback);
    }


    /**
     * 根据姓名和身份证号获取签名
     */
    public static void getIaiSignArr(String name, String idCard, HttpCallback callback) {
        // Sends the name and ID number under the keys "name" and "idNo" together with the session
        // credentials.
        HttpClient.getInstance().get("Home.SetIaiSignArr", "Home.SetIaiSignArr")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("name", name)
                .params("idNo", idCard)
                .execute(callback);
    }



    /**
     * 获取是否实名
     */
    public static void getAuthIsPossible(HttpCallback callback) {
        // The service name starts with a lowercase "home", unlike the other Home calls, and it
        // also serves as the cancel tag.
        HttpClient.getInstance().get("home.getAuthIsPossible", "home.getAuthIsPossible")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }


    /**
     * 获取余额
     */
    public static void getBalance(HttpCallback callback) {
        // The type is always sent as 1 from this method.
        HttpClient.getInstance().get("Charge.getBalance", "getBalance")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", 1)
                .execute(callback);
    }

    /**
     * 获取设置了黑名单的用户列表
     */
    public static void getBlackList(HttpCallback callback) {
        HttpClient.getInstance().get("User.getBlackList", "getBlackList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }


    /**
     * 设置和取消黑名单
     */
    public static void setBlack(final String toUid) {
        // Posts a BlackEvent so any screen showing this user can update its block state without
        // holding a callback.
        HttpClient.getInstance().get("User.setBlack", "setBlack")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The new state comes from the "isblack" field of info[0]; when the code
                        // is non-zero, no event is posted.
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BlackEvent(toUid, obj.getIntValue("isblack")));

                        }
                        // The server message is shown for both success and failure codes.
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 设置和取消黑名单
     */
    public static void setBlack(final String toUid, final CommonCallback<Integer> callback) {
        // Same request and tag as the single-argument overload, so cancel("setBlack") aborts
        // either one.
        HttpClient.getInstance().get("User.setBlack", "setBlack")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            // The caller receives the new state before the event is posted, so the
                            // caller's own update runs before any subscriber's.
                            callback.callback(obj.getIntValue("isblack"));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BlackEvent(toUid, obj.getIntValue("isblack")));

                        }
                        ToastUtils.show(msg);
                    }
                });
    }


    /**
     * Uses the default tag "setAttention"; the three-argument form lets a caller pick its own tag
     * so it can cancel that request separately.
     */
    public static void setAttention(String toUid, final CommonCallback<Integer> callback) {
        setAttention("setAttention", toUid, callback);
    }

    public static void setAttention(String tag, final String touid, final CommonCallback<Integer> callback) {
        // Following yourself is rejected on the client before any request is sent; touid must be
        // non-null, and the callback is not called on this path.
        if (touid.equals(AppConfig.getInstance().getUid())) {
            ToastUtils.show(ResourceUtil.getString(R.string.cannot_follow_self));
        } else {
            // The caller-chosen tag takes the place of a fixed string, so cancel(tag) aborts only
            // this follow request.
            HttpClient.getInstance().get("User.setAttent", tag)
                    .params("uid", AppConfig.getInstance().getUid())
                    .params("token", AppConfig.getInstance().getToken())
                    .params("touid", touid)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info.length > 0) {
                                JSONObject obj = JSON.parseObject(info[0]);
                                // The "isattent" field gives the resulting follow state; a missing
                                // key reads as 0.
                                int isAttent = obj.getIntValue("isattent");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new FollowEvent(touid, isAttent));
                                if (callback != null) {
                                    callback.callback(isAttent);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取vivo_token
     */
    public static void getViVoToken(HttpCallback callback) {
        // Sends no uid or token, so it does not depend on a logged-in session.
        HttpClient.getInstance().getHost("/appapi/openv/get_vivo_token", "get_vivo_token")
                .execute(callback);
    }


    /**
     * 获取视频收费标准
     */
    public static void getVideoPriceTip(HttpCallback callback) {
        HttpClient.getInstance().get("User.GetVideoInfo", "getVideoPriceTip")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }


    /**
     * 获取语音通话收费标准
     */
    public static void getVoicePriceTip(HttpCallback callback) {
        HttpClient.getInstance().get("User.GetVoiceInfo", "getVoicePriceTip")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }


    /**
     * 获取微信支付之前的数据
     */
    public static void getWxOrder(String coin, HttpCallback callback) {
        // As in getAliOrder, the argument is the service name and no session credentials are
        // attached.
        HttpClient.getInstance().get(coin, "getWxOrder").execute(callback);

    }

    /**
     * 获取七牛上传的token
     */
    public static void getUploadQiNiuToken(HttpCallback callback) {
        // Shares the tag "getUploadQiNiuToken" with getUploadQiNiuToken2, so one cancel call
        // aborts both.
        HttpClient.getInstance().get("Upload.GetQiniuToken", "getUploadQiNiuToken")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void getUploadQiNiuToken1(String key, HttpCallback callback) {
        // Uses an API path through getHost and also sends the caller's key next to the session
        // credentials.
        HttpClient.getInstance().getHost("/appapi/Upload/getTokens", "getTokens")
                .params("uid", AppConfig.getInstance().getUid())
                .params("key", key)
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void getUploadQiNiuToken2(HttpCallback callback) {
        // Sends no uid or token, unlike getUploadQiNiuToken.
        HttpClient.getInstance().get("Video.getQiniuToken", "getUploadQiNiuToken")
                .execute(callback);
    }

    /**
     * 获取腾讯上传凭证
     */
    public static void getTxUploadCredential(com.lzy.okgo.callback.StringCallback callback) {
        // Uses OkGo directly instead of HttpClient, so the reply reaches a raw StringCallback
        // without the code, msg and info parsing.
        com.lzy.okgo.OkGo.<String>get("http://files.example:8088/cam")
                .execute(callback);

    }

    /**
     * 把人脸识别结果传给服务端
     */
    public static void setFaceImages(String orderId, String sign, String name, String idNo, HttpCallback callback) {
        // The order number is sent under "order_no" with the signature, name and ID number, tagged
        // by its own service name.
        HttpClient.getInstance().get("Home.FaceImages", "Home.FaceImages")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("order_no", orderId)
                .params("sign", sign)
                .params("name", name)
                .params("idNo", idNo)
                .execute(callback);
    }

    /**
     * 经纬度逆地址解析，采用腾讯地图接口
     */
    public static void getAddressInfoByTxLocationSdk(double longitude, double latitude, int get_poi, int page_index, String tag, final HttpCallback commonCallback) {
        //此处的key和sig是腾讯地图的key和签名
        String key = AppConfig.getInstance().getTxMapAppKey();
        // The signature is an MD5 of the request path and query string followed by the map secret,
        // built from the same values sent below, so any change to a parameter must be made in both
        // places; e.g. longitude 116.3 and latitude 39.9 give location=39.9,116.3, latitude first.
        String sig = Md5Util.getMD5("/ws/geocoder/v1/?get_poi=" + get_poi + "&key=" + key + "&location=" + latitude + "," + longitude + "&poi_options=address_format=short;radius=1000;page_size=20;page_index=" + page_index + ";policy=5" + AppConfig.getInstance().getTxMapAppSecret());
        // Uses OkGo instead of HttpClient because this goes to the map web service, not the app
        // server; the caller's tag is kept so cancel(tag) still applies.
        com.lzy.okgo.OkGo.<String>get("https://apis.map.qq.com/ws/geocoder/v1/")
                .params("location", latitude + "," + longitude)
                .params("get_poi", get_poi)
                .params("poi_options", "address_format=short;radius=1000;page_size=20;page_index=" + page_index + ";policy=5")
                .params("key", key)
                .params("sig", sig)
                .tag(tag)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(app.model.CallbackResponse<String> callbackResponse) {
                        super.onError(callbackResponse);
                        if (commonCallback != null) {
                            commonCallback.onError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (commonCallback != null) {
                            commonCallback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(app.model.CallbackResponse<String> response) {
                        // Reshapes the map reply for HttpCallback: status becomes code, msg is
                        // empty, and the "result" JSON text is the only info element; if the body
                        // does not parse to an object, no callback is called.
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response.body());
                        if (jsonObject != null) {
                            if (commonCallback != null) {
                                int status = jsonObject.getIntValue("status");
                                String msg = "";
                                // A one-element array matches the info[0] convention that the
                                // callers of HttpCallback read.
                                String[] info = new String[1];
                                info[0] = jsonObject.getString("result");
                                commonCallback.onSuccess(status, msg, info);
                            }


                        }
                    }
                });
    }

    /**
     * 搜索本地关键字，这是采用腾讯地图的数据
     */
    public static void searchAddressInfoByTxLocationSdk(double longitude, double latitude, String keyWord, int page_index, final HttpCallback commonCallback) {
        //此处的key和sig是腾讯地图的key和签名
        String key = AppConfig.getInstance().getTxMapAppKey();
        // Signs the search path and query text plus the secret in the same way as the
        // reverse-geocode call, using a fixed 1000 radius and page size 20.
        String sig = Md5Util.getMD5("/ws/place/v1/search?boundary=nearby(" + latitude + "," + longitude + "," + 1000 + ")&key=" + key + "&keyword=" + keyWord + "&orderby=_distance&page_index=" + page_index + "&page_size=20" + AppConfig.getInstance().getTxMapAppSecret());
        // Parameters go into HttpParams so that keyword can be left out when it is empty.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        }
        // The boundary value carries the orderby, page_size and page_index text after the nearby()
        // part, e.g. page 2 ends in "&page_index=2".
        params.put("boundary", "nearby(" + latitude + "," + longitude + "," + 1000 + ")&orderby=_distance&page_size=20&page_index=" + page_index);
        params.put("key", key);
        params.put("sig", sig);
        // The map web service's address is a setting (map.baseUrl), the map service's host when unset.
        com.lzy.okgo.OkGo.<String>get(System.getProperty("map.baseUrl", "https://apis.map.qq.com") + "/ws/place/v1/search")
                .params(params)
                .tag("searchInfoByTxSdk")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(app.model.CallbackResponse<String> callbackResponse) {
                        super.onError(callbackResponse);
                        if (commonCallback != null) {
                            commonCallback.onError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (commonCallback != null) {
                            commonCallback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(app.model.CallbackResponse<String> response) {
                        // Same reshaping as the reverse-geocode call, except the payload is read
                        // from the "data" field instead of "result".
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response.body());
                        if (jsonObject != null) {
                            if (commonCallback != null) {
                                int status = jsonObject.getIntValue("status");
                                String msg = "";
                                String[] info = new String[1];
                                info[0] = jsonObject.getString("data");
                                commonCallback.onSuccess(status, msg, info);
                            }


                        }
                    }
                });
    }

    /**
     * 设置备注
     */
    public static void setRemarks(String touid, String title, final HttpCallback commonCallback) {
        // The remark text is sent under the key "nikcname".
        HttpClient.getInstance().get("Im.SetRemarks", "Im.SetRemarks")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", touid)
                .params("nikcname", title)
                .execute(commonCallback);

    }

    /**
     * 举报
     */
    public static void goReport(String touid, String type, String text, String img, HttpCallback callback) {
        // The report type is sent as "type_text" and the description as "content", next to the
        // target uid and image value.
        HttpClient.getInstance().get("Im.GoReport", "Im.GoReport")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", touid)
                .params("content", text)
                .params("type_text", type)
                .params("image", img)
                .execute(callback);
    }

    /**
     * 获取QQ登录unionID
     */

    public static void getQQLoginUnionID(String openID, CommonCallback<String> commonCallback) {
        // The openID argument is put into the access_token query parameter; unionid=1 asks the
        // service to include the unionid in its reply.
        String url = "https://graph.qq.com/oauth2.0/me?access_token=" + openID + "&unionid=1";
        com.lzy.okgo.OkGo.<String>get(url)
                .tag("getQQLoginUnionID")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(app.model.CallbackResponse<String> callbackResponse) {
                        if (commonCallback != null) {
                            String result = callbackResponse.body();
                            // Keeps only the text from the first '{' to the last '}' inclusive,
                            // e.g. "callback( {\"unionid\":\"x\"} );" becomes {"unionid":"x"},
                            // which JSON can then parse.
                            String finalResult = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
                            LogUtil.e("getQQLoginUnionID------>" + finalResult);
                            JSONObject obj = JSON.parseObject(finalResult);
                            commonCallback.callback(obj.getString("unionid"));
                        }

                    }
                });
    }


    /**
     * 获取动态举报列表
     */
    public static void getDynamicReportList(final HttpCallback callback) {
        // Needs only the session credentials; the reply is passed to the caller unparsed.
        HttpClient.getInstance().get("Dynamic.getReport", "Dynamic.getReport")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }


    /**
     * 抽奖接口
     */
    public static void goLottery(int id, HttpCallback callback) {
        // The id argument is sent under the key "num".
        HttpClient.getInstance().get("Lottery.GoLottery", "Lottery.GoLottery")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("num", id)
                .execute(callback);
    }

    /**
     * 签到接口
     */
    public static void goSignIn(HttpCallback callback) {
        // Sends only the session credentials and uses its service name as the cancel tag.
        HttpClient.getInstance().get("SignIn.GoSignIn", "SignIn.GoSignIn")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

}
