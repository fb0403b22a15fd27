/*
 * Initialises ARouter with the application; this must run before any route navigation.
 */
package app.module;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Starts what every launch needs before any screen: the router.
 */
public class ModuleInitializer {
    public static void init(Application application) {
        ARouter.init(application);
    }
}
