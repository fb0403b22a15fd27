/*
 * Starts the shared HttpClient; the application argument is not read.
 */
package app.media.util;

import android.app.Application;

/**
 * Runs once the network layer is set up: starts the HTTP client the backend calls use.
 */
public class AppInitCallback {
    public void onInit(Application application) {
        com.qualerel.common.http.HttpClient.getInstance().init();
    }
}
