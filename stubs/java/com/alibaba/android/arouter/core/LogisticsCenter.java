// Stand-in for ARouter's LogisticsCenter: fills a postcard's destination from the route table
// that ARouter's stand-in builds.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsCenter {
    public static void completion(Postcard postcard) {
        Class<?> destination = ARouter.route(postcard.getPath());
        if (destination == null) {
            // ARouter throws its NoRouteFoundException for an unmatched path; this stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("There's no route matched! Path = [" + postcard.getPath() + "]");
        }
        postcard.setDestination(destination);
    }
}
