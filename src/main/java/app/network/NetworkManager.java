/*
 * Creates the OkGo singleton, then hands the application to the given init callback. It also holds
 * the static debug flag that RequestInterceptor reads, and it adds interceptors to OkGo.
 */
package app.network;

import android.app.Application;

import com.lzy.okgo.OkGo;

import app.media.util.AppInitCallback;
import okhttp3.Interceptor;

/**
 * Sets up the HTTP client the requests share.
 */
public class NetworkManager {
    /**
     * Off until setDebugMode(true) is called; RequestInterceptor reads it on every request.
     */
    private static boolean debugMode;

    public static void init(Application application, AppInitCallback callback) {
        OkGo.getInstance();
        callback.onInit(application);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setInterceptor(Interceptor interceptor) {
        OkGo.getInstance().addInterceptor(interceptor);
    }
}
