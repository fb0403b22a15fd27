// Plain stand-in for the Bugly crash reporter: nothing is reported anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context) {
    }

    public static void setAppVersion(Context context, String version) {
    }
}
