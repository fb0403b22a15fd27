/*
 * Turns message times into chat-list labels and decides when two messages are close enough to
 * share one label; both use epoch milliseconds and the device's default time zone and locale.
 */
package app.im;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the chat list.
 */
public final class ImTimeUtils {
    /** Messages closer than this share one time label. */
    private static final long INTERVAL_IN_MILLISECONDS = 5 * 60 * 1000;

    private ImTimeUtils() {
    }

    /** "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getTimestampString(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        // The year is compared first, so a message from last December shows its year even if only
        // days old, while one from yesterday this year gets month and day.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * True when a message at time1 shares the time label of one at time2: they are less than five
     * minutes apart (a first message, time2 0, never is).
     */
    public static boolean isCloseEnough(long time1, long time2) {
        // Example: 4 minutes apart is 240000 < 300000, so they share a label; exactly 5 minutes
        // apart do not.
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }
}
