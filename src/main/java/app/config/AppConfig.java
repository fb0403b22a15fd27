package app.config;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.CommonAppContext;
import com.qualerel.common.bean.ConfigBean;
import com.qualerel.common.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import app.media.util.AppPreferences;

/**
 * The signed-in user, the backend's config and the device ids, kept in memory and in
 * AppPreferences.
 */
public class AppConfig {
    /** The backend's address: the system property app.baseUrl, else this machine. */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8800");
    public static String channel;
    /** -1 while no call is in progress. */
    public static int callState = -1;
    /** Keeps the task queue when a call screen opens. */
    public static boolean keepExecutor;

    private static AppConfig instance;
    private String uid;
    private String token;
    private ConfigBean config;
    private UserBean userBean;
    private boolean loginIM;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static boolean getAppIsFirstUse() {
        return !AppPreferences.getInstance().getStringValue("appIsFirstUse").equals("0");
    }

    public static void setAppIsFirstUse(boolean firstUse) {
        AppPreferences.getInstance().setStringValue("appIsFirstUse", firstUse ? "1" : "0");
    }

    public static void setImei(String imei) {
        AppPreferences.getInstance().setStringValue("imei", imei);
    }

    public static void setOaId(String oaid) {
        AppPreferences.getInstance().setStringValue("oaid", oaid);
    }

    public String getImei() {
        return AppPreferences.getInstance().getStringValue("imei");
    }

    public String getOaId() {
        return AppPreferences.getInstance().getStringValue("oaid");
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Keeps uid and token for the requests; save also writes them to AppPreferences, where the
     * next launch finds them.
     */
    public void setLoginInfo(String uid, String token, boolean save) {
        this.uid = uid;
        this.token = token;
        if (save) {
            Map<String, String> values = new HashMap<>();
            values.put("uid", uid);
            values.put("token", token);
            AppPreferences.getInstance().setMultiStringValue(values);
        }
    }

    /**
     * Forgets the signed-in user, here and in AppPreferences.
     */
    public void clearLoginInfo() {
        uid = null;
        token = null;
        userBean = null;
        AppPreferences.getInstance().removeValue("uid", "token", "txImUserSign");
    }

    public boolean isLoginIM() {
        return loginIM;
    }

    public void setLoginIM(boolean loginIM) {
        this.loginIM = loginIM;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public ConfigBean getConfig() {
        if (config == null) {
            String json = AppPreferences.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(json)) {
                config = JSON.parseObject(json, ConfigBean.class);
            }
        }
        return config;
    }

    public String getCoinName() {
        ConfigBean bean = getConfig();
        return bean == null ? "" : bean.getCoinName();
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getVersion() {
        try {
            return CommonAppContext.sInstance.getPackageManager()
                    .getPackageInfo(CommonAppContext.sInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getTxMapAppKey() {
        return getMetaData("TencentMapSDK");
    }

    public String getTxMapAppSecret() {
        return getMetaData("TencentMapSecret");
    }

    private String getMetaData(String key) {
        try {
            Bundle metaData = CommonAppContext.sInstance.getPackageManager().getApplicationInfo(
                    CommonAppContext.sInstance.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
