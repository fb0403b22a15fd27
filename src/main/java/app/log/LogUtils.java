/*
 * Logs a throwable as a warning under the tag "http"; null is ignored.
 */
package app.log;

import android.util.Log;

public class LogUtils {
    public static void printStackTrace(Throwable t) {
        if (t != null) {
            Log.w("http", t);
        }
    }
}
