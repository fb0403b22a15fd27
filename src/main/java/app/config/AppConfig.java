/*
 * Holds process-wide app state in three forms: public static flags for call and speed-match
 * status, a lazily made singleton holding the signed-in uid, token, config and user, and accessors
 * over AppPreferences for values that must outlive the process. Most stored values are strings:
 * booleans as "1" or "0", numbers in decimal, and getIntValue turns them back into 0 for missing
 * or bad text. The user-switch and VIP getters read the in-memory UserBean when one is set and
 * fall back to the stored string, while their setters write both. getConfig reloads the config
 * from stored JSON when memory has none.
 */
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
import config.AppUrls;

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
    /** The home page asks the server whether the user is in speed matching. */
    public static boolean matchStatusEnabled = true;
    public static boolean voiceMatching;
    public static boolean videoMatching;
    /** 1 while a call is running, -1 once it has ended. */
    public static int chatStatus = -1;
    /** A queued speed-match task is starting a call. */
    public static boolean isMatchBusy;
    /** Local speed matching is working through its queue. */
    public static boolean isMatching;
    /** The server, not the local task queue, runs this user's speed matching. */
    public static boolean serverMatching;
    /** An answering-list call is being set up or is pending an answer. */
    public static boolean callStateFlag;
    public static boolean callPendingFlag;
    /** Avatars the speed-matching screen reveals while it waits. */
    private java.util.List<String> avatarList = new java.util.ArrayList<>();

    /**
     * Made on the first getInstance call; that method is synchronized, so concurrent first calls
     * still get one instance.
     */
    private static AppConfig instance;
    /**
     * Set by setLoginInfo and cleared by clearLoginInfo; null while no user is signed in.
     */
    private String uid;
    private String token;
    private ConfigBean config;
    private UserBean userBean;
    /**
     * Memory only, so it starts false in every process.
     */
    private boolean loginIM;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static boolean getAppIsFirstUse() {
        // Only the stored "0" means the app has been used before; any other value counts as first
        // use.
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

    /**
     * Records whether the user has made a first recharge; kept in AppPreferences.
     */
    public void setInitIalCharge(boolean charged) {
        AppPreferences.getInstance().setStringValue("initialCharge", charged ? "1" : "0");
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
        // Memory is updated even when save is false, so such a login lasts only for this process.
        this.uid = uid;
        this.token = token;
        if (save) {
            // uid and token are written together through one setMultiStringValue call.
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
        // Also drops the stored txImUserSign. loginIM, the config and the static flags are not
        // reset here.
        AppPreferences.getInstance().removeValue("uid", "token", "txImUserSign");
    }

    /**
     * Forgets the user's stored place (after location permission is refused).
     */
    public void clearLocationInfo() {
        AppPreferences.getInstance().removeValue("locationLng", "locationLat", "locationProvince",
                "locationCity", "locationDistrict");
    }

    public boolean isLoginIM() {
        return loginIM;
    }

    public void setLoginIM(boolean loginIM) {
        this.loginIM = loginIM;
    }

    /**
     * config must not be null, because its home page URL is copied into AppUrls straight away.
     * Only memory is set here.
     */
    public void setConfig(ConfigBean config) {
        this.config = config;
        AppUrls.homeHtmlUrl = config.getHomeHtmlUrl();
    }

    public ConfigBean getConfig() {
        // Parsed from the stored "config" JSON only when memory has none. It stays null if nothing
        // is stored, and a parsed result is kept, so later calls skip the parse.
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
        // Returns "" when no config is available, in memory or stored.
        return bean == null ? "" : bean.getCoinName();
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Reads versionName from the package manager; returns "" if the app's own package cannot be
     * found.
     */
    public String getVersion() {
        try {
            return CommonAppContext.sInstance.getPackageManager()
                    .getPackageInfo(CommonAppContext.sInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Both read a string from the application's manifest meta-data; they give "" when it is
     * missing.
     */
    public String getTxMapAppKey() {
        return getMetaData("TencentMapSDK");
    }

    public String getTxMapAppSecret() {
        return getMetaData("TencentMapSecret");
    }

    /**
     * GET_META_DATA is required, or metaData comes back null. A missing key gives "" through the
     * default argument.
     */
    private String getMetaData(String key) {
        try {
            Bundle metaData = CommonAppContext.sInstance.getPackageManager().getApplicationInfo(
                    CommonAppContext.sInstance.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public java.util.List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(java.util.List<String> avatarList) {
        // Null becomes a new empty list, so getAvatarList never returns null. A non-null list is
        // kept as given, so later changes made by the caller show here.
        this.avatarList = avatarList != null ? avatarList : new java.util.ArrayList<>();
    }

    /** Saved whitening level of the video-call beauty, 0 to 9. */
    public int getMeiBaiVal() {
        // Like the other beauty values, stored as decimal text; 0 when never saved or unreadable.
        return getIntValue("beautyMeiBai");
    }

    public void setMeiBaiVal(int value) {
        AppPreferences.getInstance().setStringValue("beautyMeiBai", String.valueOf(value));
    }

    /** Saved smoothing level of the video-call beauty, 0 to 9. */
    public int getMoPiVal() {
        return getIntValue("beautyMoPi");
    }

    public void setMoPiVal(int value) {
        AppPreferences.getInstance().setStringValue("beautyMoPi", String.valueOf(value));
    }

    /** Saved rosiness level of the video-call beauty, 0 to 9. */
    public int getHongRunVal() {
        return getIntValue("beautyHongRun");
    }

    public void setHongRunVal(int value) {
        AppPreferences.getInstance().setStringValue("beautyHongRun", String.valueOf(value));
    }

    /** Index of the saved video-call filter in the call screen's filter list; 0 is none. */
    public int getFilter() {
        return getIntValue("beautyFilter");
    }

    public void setFilter(int index) {
        AppPreferences.getInstance().setStringValue("beautyFilter", String.valueOf(index));
    }

    /** The app's version name, as the settings screen shows it ("" before the app context exists). */
    public static final String VERSION = CommonAppContext.sInstance == null ? "" : getInstance().getVersion();
    /** The option BgStartPermissionManager asks for: starting screens from the background. */
    public static final String START_PERMISSION_OPTION = "android.permission.SYSTEM_ALERT_WINDOW";
    /** Where saved pictures and downloaded gifs go: under the app's files directory. */
    public static final String imageDir = appFilesDir() + "/image";
    /**
     * Like imageDir and VOICE_DIR, fixed when the class first loads. If CommonAppContext.sInstance
     * is still null at that moment, all three point under java.io.tmpdir, and VERSION is "", for
     * the rest of the process.
     */
    public static final String GIF_PATH = appFilesDir() + "/gif";
    /** Where recorded voice messages go. */
    public static final String VOICE_DIR = appFilesDir() + "/voice";

    /** The id of the newest system notice the user has seen ("" before any). */
    public String getSystemMsgId() {
        return AppPreferences.getInstance().getStringValue("systemMsgId");
    }

    public void setSystemMsgId(String id) {
        // Null is stored as "", so later reads get a string.
        AppPreferences.getInstance().setStringValue("systemMsgId", id == null ? "" : id);
    }

    /** The app's launcher icon (the system's default icon when the manifest names none). */
    public int getAppIconRes() {
        // An icon of 0 means the manifest names none, or there is no app context yet; the system
        // default is used then.
        int icon = CommonAppContext.sInstance == null ? 0 : CommonAppContext.sInstance.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.mipmap.sym_def_app_icon;
    }

    private static String appFilesDir() {
        return CommonAppContext.sInstance == null ? System.getProperty("java.io.tmpdir")
                : CommonAppContext.sInstance.getFilesDir().getAbsolutePath();
    }

    /** What the publish screen last opened for (1: a post with pictures, video or voice). */
    public void setVideoPublishType(int type) {
        AppPreferences.getInstance().setStringValue("videoPublishType", String.valueOf(type));
    }
    /** Whether the user is in a companion room, answering a call, or calling; cleared at logout. */
    public static boolean isInPelroRen;
    public static boolean isAnswering;
    public static boolean isCalling;

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isAppExist(String packageName) {
        // Any RuntimeException, including one from a missing app context, reads as not installed.
        try {
            CommonAppContext.sInstance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** The user's sex: 1 man, 2 woman, 0 unknown; from the signed-in user. */
    public int getSax() {
        // With no user in memory, falls back to the stored "sex" value, which is 0 when unset.
        return userBean == null ? getIntValue("sex") : userBean.getSexInt();
    }

    /** The stored place of the user (set with the location). */
    public String getProvince() {
        // These three keys are among those clearLocationInfo removes.
        return AppPreferences.getInstance().getStringValue("locationProvince");
    }

    public String getCity() {
        return AppPreferences.getInstance().getStringValue("locationCity");
    }

    public String getDistrict() {
        return AppPreferences.getInstance().getStringValue("locationDistrict");
    }

    /** Whether the user takes video calls (isvideo of the signed-in user). */
    public boolean getUserSwitchVideo() {
        // The in-memory user takes precedence; the stored value is only a fallback for when no
        // user is set, so the two can differ until a setter runs.
        return userBean == null ? getIntValue("userSwitchVideo") == 1 : userBean.getIsvideo() == 1;
    }

    /**
     * Writes both the user and the stored value, so the getter agrees whether or not a user is
     * loaded; the voice, disturb and VIP setters do the same.
     */
    public void setUserSwitchVideo(boolean on) {
        if (userBean != null) {
            userBean.setIsvideo(on ? 1 : 0);
        }
        AppPreferences.getInstance().setStringValue("userSwitchVideo", on ? "1" : "0");
    }

    /** Whether the user takes voice calls (isvoice of the signed-in user). */
    public boolean getUserSwitchVoice() {
        return userBean == null ? getIntValue("userSwitchVoice") == 1 : userBean.getIsvoice() == 1;
    }

    public void setUserSwitchVoice(boolean on) {
        if (userBean != null) {
            userBean.setIsvoice(on ? 1 : 0);
        }
        AppPreferences.getInstance().setStringValue("userSwitchVoice", on ? "1" : "0");
    }

    /** Whether do-not-disturb is on (isdisturb of the signed-in user). */
    public boolean getUserSwitchDisturb() {
        return userBean == null ? getIntValue("userSwitchDisturb") == 1 : userBean.getIsdisturb() == 1;
    }

    public void setUserSwitchDisturb(boolean on) {
        if (userBean != null) {
            userBean.setIsdisturb(on ? 1 : 0);
        }
        AppPreferences.getInstance().setStringValue("userSwitchDisturb", on ? "1" : "0");
    }

    /** Whether an account cancellation request is waiting for review. */
    public boolean isLogoutIng() {
        return getIntValue("logoutIng") == 1;
    }

    public void setLogoutIng(boolean logoutIng) {
        AppPreferences.getInstance().setStringValue("logoutIng", logoutIng ? "1" : "0");
    }

    /** Whether the signed-in user is a VIP; the signed-in user's data follows. */
    public boolean isVip() {
        return userBean == null ? getIntValue("isVip") == 1 : userBean.isVip();
    }

    public void setVip(boolean vip) {
        if (userBean != null) {
            userBean.setIsvip(vip ? 1 : 0);
        }
        AppPreferences.getInstance().setStringValue("isVip", vip ? "1" : "0");
    }

    /** Whether the user has ever paid for VIP with money (not coins). */
    public boolean isPayVip() {
        return getIntValue("payVip") == 1;
    }

    public void setPayVip(boolean payVip) {
        AppPreferences.getInstance().setStringValue("payVip", payVip ? "1" : "0");
    }

    /**
     * Example: "7" gives 7, while null, "" or "x" give 0, so callers cannot tell an unset value
     * from a stored 0.
     */
    private static int getIntValue(String key) {
        String value = AppPreferences.getInstance().getStringValue(key);
        try {
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
