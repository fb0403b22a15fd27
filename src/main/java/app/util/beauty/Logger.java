/*
 * Static logging helpers that forward to android.util.Log at info, warning, debug and error level
 * only while ResourcePaths.debug is true. The message is converted with toString() inside that
 * check, so with debug off nothing is logged and no conversion happens.
 */
package app.util.beauty;

import android.util.Log;

import app.util.resource.ResourcePaths;

public class Logger {

    public static void info(String tag, Object message) {
        if (ResourcePaths.debug) {
            Log.i(tag, message.toString());
        }
    }

    public static void warning(String tag, Object message) {
        if (ResourcePaths.debug) {
            Log.w(tag, message.toString());
        }
    }

    public static void debug(String tag, Object message) {
        if (ResourcePaths.debug) {
            Log.d(tag, message.toString());
        }
    }

    public static void error(String tag, Object message) {
        if (ResourcePaths.debug) {
            Log.e(tag, message.toString());
        }
    }
}
