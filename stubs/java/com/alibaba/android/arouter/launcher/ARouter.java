// Stand-in for ARouter, whose route table is found by scanning dex files (none under Robolectric):
// the routes are the @Route paths of the activities the manifest declares.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static Application application;

    public static ARouter getInstance() {
        // ARouter's getInstance throws when init has not run; this stub answers anyway, and before
        // init every route lookup finds nothing.
        return INSTANCE;
    }

    public static void init(Application app) {
        application = app;
        try {
            ActivityInfo[] activities = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> type = Class.forName(info.name);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    ROUTES.put(route.path(), type);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Class<?> route(String path) {
        return ROUTES.get(path);
    }

    public static Application getApplication() {
        return application;
    }

    public Postcard build(String path) {
        // No check on the path here, while ARouter rejects an empty path with a HandlerException.
        return new Postcard(path);
    }
}
