package app.api;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;
import com.qualerel.common.interfaces.CommonCallback;

import app.config.AppConfig;

/**
 * The backend's user and sign-in services.
 */
public class UserApi {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void getLoginCode(String mobile, HttpCallback callback) {
        HttpClient.getInstance().get("Login.getLoginCode", "getLoginCode")
                .params("mobile", mobile)
                .execute(callback);
    }

    public static void logins(String mobile, String code, HttpCallback callback) {
        HttpClient.getInstance().get("Login.userLogin", "setLoginInfo")
                .params("mobile", mobile)
                .params("code", code)
                .execute(callback);
    }

    public static void OneClickLogin(String token, String tokenExtra, HttpCallback callback) {
        HttpClient.getInstance().get("Login.oneClickLogin", "setLoginInfo")
                .params("token", token)
                .params("token_extra", tokenExtra)
                .execute(callback);
    }

    public static void enroll(String token, int sex, String inviteCode, String birthday, HttpCallback callback) {
        HttpClient.getInstance().get("Login.enroll", "setLoginInfo")
                .params("token", token)
                .params("sex", sex)
                .params("invite_code", inviteCode)
                .params("birthday", birthday)
                .execute(callback);
    }

    public static void getBaseInfo(CommonCallback<UserBean> callback) {
        getBaseInfo(AppConfig.getInstance().getUid(), AppConfig.getInstance().getToken(), callback);
    }

    /**
     * Answers the user for this uid and token, or null when the server knows no such login.
     */
    public static void getBaseInfo(String uid, String token, final CommonCallback<UserBean> callback) {
        HttpClient.getInstance().get("User.getBaseInfo", "getBaseInfo")
                .params("uid", uid)
                .params("token", token)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        UserBean bean = null;
                        if (code == 0 && info.length > 0) {
                            bean = JSON.parseObject(info[0], UserBean.class);
                            AppConfig.getInstance().setUserBean(bean);
                        }
                        callback.callback(bean);
                    }

                    @Override
                    public void onError() {
                        callback.callback(null);
                    }
                });
    }
}
