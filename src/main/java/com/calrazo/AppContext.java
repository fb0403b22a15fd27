/*
 * Application object that records itself in a static field, runs module setup, and then starts the
 * third-party SDKs right away unless the app is on its first use. On first use, initSdk is called
 * from LauncherActivity once the user agrees, so both call sites share this one method. initSdk
 * wires the network layer with its request interceptor, crash reporting tagged with the app
 * version, the IM clients and analytics, and sets the default pull-to-refresh header and footer.
 */
package com.calrazo;

import android.content.Context;
import android.util.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.qualerel.common.CommonAppContext;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.media.util.AppInitCallback;
import app.media.util.LogUtil;

import app.im.ImClient;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.network.NetworkManager;
import app.network.RequestInterceptor;

import app.config.AppConfig;

import app.listener.ImInitCallback;
import app.im.ImManager;
import app.module.ModuleInitializer;

public class AppContext extends CommonAppContext {
    /**
     * Set in onCreate before any SDK work, so LauncherActivity can reach initSdk through it after
     * the user consents.
     */
    public static AppContext instance;

    private static RefreshHeader createHeader(Context context, RefreshLayout layout2) {
        return new ClassicsHeader(context);
    }

    /**
     * Both factories ignore the layout argument; the footer's drawables are set to size 20.
     */
    private static RefreshFooter createFooter(Context context, RefreshLayout layout2) {
        return new ClassicsFooter(context).setDrawableSize(20.0f);
    }

    public void initSdk() {
        Log.e("初始化", "---------" + System.currentTimeMillis());
        NetworkManager.init(this, new AppInitCallback());
        NetworkManager.setDebugMode(false);
        NetworkManager.setInterceptor(new RequestInterceptor());
        LogUtil.setDeBug(false);
        CrashReport.initCrashReport(this);
        // Runs after initCrashReport so the version is attached to the reporter that was just
        // initialised.
        CrashReport.setAppVersion(this, AppConfig.getInstance().getVersion());
        ImClient.getInstance().init();
        AppConfig.channel = "vivo";
        UMConfigure.init(this, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        ImManager.getInstance().init(this, "YOUR_IM_SDK_APP_ID", new ImInitCallback() {
            @Override
            public void onInitFailure(String errMsg) {
            }

            @Override
            public void onInitSuccess() {
            }
        });
        // Registers process-wide creators, so every SmartRefreshLayout that does not set its own
        // header or footer gets these classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return createHeader(context,layout);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return createFooter(context,layout);
        });
        Log.e("初始化jieshu", "---------" + System.currentTimeMillis());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ModuleInitializer.init(this);
        // On first use the SDKs are initialised only after the user agrees in LauncherActivity.
        if (!AppConfig.getAppIsFirstUse()) {
            initSdk();
        }
    }
}
