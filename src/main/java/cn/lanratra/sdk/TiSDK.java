/*
 * Initializes a native library through one eagerly built instance that holds the application
 * context, a shared InitStatus, a change notifier and a Handler. The online init variants copy
 * bundled resources, then pass the key to TiAuthClient. A response with code 10001 is parsed into
 * an AuthResult whose URLs fill only the TiPathConfig fields that are still empty; observers are
 * then notified via the Handler, and JniMethod.init runs with the returned encrypt key. Other
 * codes store -102, while malformed JSON or the no-auth path run JniMethod.init with a null key.
 * The setters write the same fields, so values set before the response win.
 */
package cn.lanratra.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import cn.lanratra.sdk.bean.InitStatus;
import cn.lanratra.sdk.library.JniMethod;
import cn.lanratra.sdk.net.AuthResult;

import com.google.gson.Gson;

import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lanratra.sdk.common.TiPathConfig;

import app.util.beauty.ChangeNotifier;
import app.util.beauty.TiResourceCopier;
import cn.lanratra.sdk.net.TiAuthClient;

public class TiSDK {
    @SuppressLint("StaticFieldLeak")
    private static TiSDK instance = new TiSDK();

    private final String tag = "TiSDK";
    private InitStatus initStatus = new InitStatus();
    private Context context;
    private ChangeNotifier observable = new ChangeNotifier();
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class and
     * throws if that thread has none; posted notifications run on that thread.
     */
    private Handler handler = new Handler();

    private TiSDK() {
    }

    /**
     * 登录 SDK ，并调用 Jni 初始化 SDK
     */
    @Keep
    public static void init(@NonNull String key, @NonNull Context context, @NonNull final TiInitCallback initCallback) {
        // Keeping the application context rather than the caller's avoids holding an Activity in
        // this static instance.
        instance.context = context.getApplicationContext();
        TiResourceCopier.copyAllResources(instance.context);

        TiAuthClient.getInstance().load(key, new TiAuthClient.AuthCallback() {
            @Override
            public void onAuthResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 10001 counts as success, and any other numeric code falls to the
                    // -102 branch. A missing or non-integer code raises JSONException and takes
                    // the null-key path below.
                    if (jsonObject.getInt("code") == 10001) {
                        String body = jsonObject.getString("body");
                        AuthResult authResult = new Gson().fromJson(body, AuthResult.class);
                        // Each URL is taken from the server only when still empty, so a value
                        // given earlier through a setter, such as setStickerUrl, is kept.
                        if (TiPathConfig.stickerThumbUrl.isEmpty()) {
                            TiPathConfig.stickerThumbUrl = authResult.getStickerIconUrl();
                        }
                        if (TiPathConfig.stickerUrl.isEmpty()) {
                            TiPathConfig.stickerUrl = authResult.getStickerUrl();
                        }
                        if (TiPathConfig.giftThumbUrl.isEmpty()) {
                            TiPathConfig.giftThumbUrl = authResult.getGiftIconUrl();
                        }
                        if (TiPathConfig.giftUrl.isEmpty()) {
                            TiPathConfig.giftUrl = authResult.getGiftUrl();
                        }
                        if (TiPathConfig.watermarkThumbUrl.isEmpty()) {
                            TiPathConfig.watermarkThumbUrl = authResult.getWatermarkIconUrl();
                        }
                        if (TiPathConfig.watermarkUrl.isEmpty()) {
                            TiPathConfig.watermarkUrl = authResult.getWatermarkUrl();
                        }
                        // Observers are notified asynchronously on the Handler's thread, so they
                        // may run before or after JniMethod.init below completes.
                        instance.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                instance.observable.notifyObservers("");
                            }
                        });

                        // The native result code becomes the status passed to the callback; every
                        // init call reuses the same InitStatus object.
                        instance.initStatus.setCode(JniMethod.init(authResult.getEncryptKey(), instance.context, TiPathConfig.resourceDir(instance.context)));
                        initCallback.finish(instance.initStatus);
                    } else {
                        instance.initStatus.setCode(-102);
                        initCallback.finish(instance.initStatus);
                    }
                } catch (JSONException e) {
                    // An unparsable response still initializes the native side, but without a key.
                    instance.initStatus.setCode(JniMethod.init(null, instance.context, TiPathConfig.resourceDir(instance.context)));
                    initCallback.finish(instance.initStatus);
                }
            }

            @Override
            public void onAuthError() {

            }

            @Override
            public void onNoAuth() {
                // When TiAuthClient reports no authorization, the native library is initialized
                // with a null key and the callback still fires.
                instance.initStatus.setCode(JniMethod.init(null, instance.context, TiPathConfig.resourceDir(instance.context)));
                initCallback.finish(instance.initStatus);
            }
        });

    }


    @Keep
    public static void init(@NonNull String key, @NonNull Context context) {
        instance.context = context.getApplicationContext();
        TiResourceCopier.copyAllResources(instance.context);

        TiAuthClient.getInstance().load(key, new TiAuthClient.AuthCallback() {
            @Override
            public void onAuthResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 10001) {
                        String body = jsonObject.getString("body");
                        AuthResult authResult = new Gson().fromJson(body, AuthResult.class);
                        if (TiPathConfig.stickerThumbUrl.isEmpty()) {
                            TiPathConfig.stickerThumbUrl = authResult.getStickerIconUrl();
                        }
                        if (TiPathConfig.stickerUrl.isEmpty()) {
                            TiPathConfig.stickerUrl = authResult.getStickerUrl();
                        }
                        if (TiPathConfig.giftThumbUrl.isEmpty()) {
                            TiPathConfig.giftThumbUrl = authResult.getGiftIconUrl();
                        }
                        if (TiPathConfig.giftUrl.isEmpty()) {
                            TiPathConfig.giftUrl = authResult.getGiftUrl();
                        }
                        if (TiPathConfig.watermarkThumbUrl.isEmpty()) {
                            TiPathConfig.watermarkThumbUrl = authResult.getWatermarkIconUrl();
                        }
                        if (TiPathConfig.watermarkUrl.isEmpty()) {
                            TiPathConfig.watermarkUrl = authResult.getWatermarkUrl();
                        }
                        instance.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                instance.observable.notifyObservers("");
                            }
                        });

                        instance.initStatus.setCode(JniMethod.init(authResult.getEncryptKey(), instance.context, TiPathConfig.resourceDir(instance.context)));
                    } else {
                        // -102 marks a response whose code is not 10001; JniMethod.init is not
                        // called on this path.
                        instance.initStatus.setCode(-102);
                    }
                } catch (JSONException e) {
                    instance.initStatus.setCode(JniMethod.init(null, instance.context, TiPathConfig.resourceDir(instance.context)));
                }
            }

            @Override
            public void onAuthError() {

            }

            @Override
            public void onNoAuth() {
                instance.initStatus.setCode(JniMethod.init(null, instance.context, TiPathConfig.resourceDir(instance.context)));
            }
        });
    }

    /**
     * 离线授权
     */
    @Keep
    public static InitStatus initOffline(String key, Context context) {
        // Runs synchronously without TiAuthClient: the caller's key goes straight to
        // JniMethod.init. The returned object is the shared InitStatus, which later init calls
        // overwrite.
        instance.context = context.getApplicationContext();
        TiResourceCopier.copyAllResources(instance.context);
        instance.initStatus.setCode(JniMethod.init(key, instance.context, TiPathConfig.resourceDir(instance.context)));
        return instance.initStatus;
    }


    /**
     * 设置贴纸缩略地址
     */
    @Keep
    public static void setStickerThumbUrl(String stickerThumbUrl) {
        // This affects the auth response only if it is called first, since the response fills only
        // empty fields; a later call overwrites whatever the server supplied.
        TiPathConfig.stickerThumbUrl = stickerThumbUrl;
    }

    /**
     * 设置贴纸资源地址
     */
    @Keep
    public static void setStickerUrl(String stickerUrl) {
        TiPathConfig.stickerUrl = stickerUrl;
    }

    /**
     * 设置礼物缩略地址
     */
    @Keep
    public static void setGiftThumbUrl(String giftThumbUrl) {
        TiPathConfig.giftThumbUrl = giftThumbUrl;
    }

    /**
     * 设置礼物资源地址
     */
    @Keep
    public static void setGiftUrl(String giftUrl) {
        TiPathConfig.giftUrl = giftUrl;
    }

    /**
     * 设置水印缩略地址
     */
    @Keep
    public static void setWatermarkThumbUrl(String watermarkThumbUrl) {
        TiPathConfig.watermarkThumbUrl = watermarkThumbUrl;
    }

    /**
     * 设置水印资源地址
     */
    @Keep
    public static void setWatermarkUrl(String watermarkUrl) {
        TiPathConfig.watermarkUrl = watermarkUrl;
    }

    /**
     * 设置是否打印log
     */
    @Keep
    public static void setLog(boolean enabled) {
        TiPathConfig.logEnabled = enabled;
    }

    /**
     * Returns the same instance on every call; its context stays null until one of the init
     * methods runs.
     */
    public static TiSDK getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    @Keep
    public static void addObserver(Observer observer) {
        // The notifier is asked to notify with an empty string after each successful auth
        // response.
        instance.observable.addObserver(observer);
    }

    @Keep
    public static String getStickerPath(Context context) {
        // Uses the context passed in rather than the stored application context.
        return TiPathConfig.stickerPath(context);
    }

    @Keep
    public static String getGiftPath(Context context) {
        return TiPathConfig.giftPath(context);
    }

    @Keep
    public static String getWatermarkPath(Context context) {
        return TiPathConfig.watermarkPath(context);
    }

    @Keep
    public static String getModelPath(Context context) {
        return TiPathConfig.modelPath(context);
    }

    @Keep
    public interface TiInitCallback {
        void finish(InitStatus code);
    }




}
