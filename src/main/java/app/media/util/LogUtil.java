/*
 * Writes error-level log lines through android.util.Log only while the static debug flag is on;
 * the flag starts out true.
 */
package app.media.util;

import android.util.Log;

public class LogUtil {
    private static boolean debug = true;

    public static void setDeBug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void e(String msg) {
        if (debug) {
            // The one-argument form always uses the fixed tag "log".
            Log.e("log", msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
