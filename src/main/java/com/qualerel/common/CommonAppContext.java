/*
 * Sets the shared instance first thing in onCreate, then tracks activities through ActivityStack.
 * The HTTP layer starts at launch only when the first-use flag is off; otherwise inSdk is left for
 * a later call.
 */
package com.qualerel.common;

import android.app.Application;

import com.qualerel.common.http.CommonHttpUtil;

import app.config.AppConfig;
import app.manager.ActivityStack;

/**
 * Base application: holds the instance the common code reaches, and starts the common SDKs once
 * the user has agreed on first use.
 */
public class CommonAppContext extends Application {
    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        if (!AppConfig.getAppIsFirstUse()) {
            inSdk();
        }
    }

    public void inSdk() {
        CommonHttpUtil.init();
    }
}
