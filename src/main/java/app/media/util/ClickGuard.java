/*
 * Rejects any canClick call made within 500 ms of the last accepted one; the timestamp is shared
 * process-wide.
 */
package app.media.util;

/**
 * 防连点操作。
 */

public class ClickGuard {

    private static long lastClickTime;

    public static boolean canClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 500) {
            return false;
        }
        lastClickTime = curTime;
        return true;
    }

}
