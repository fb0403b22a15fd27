/*
 * Formats the current time as timestamp strings, using two shared SimpleDateFormat instances in
 * the default locale and time zone: one has no separators and one splits the date, time and
 * milliseconds with underscores.
 */
package app.media.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {
    /**
     * Produces 17 digits: year, month, day, 24-hour time and milliseconds.
     */
    private static SimpleDateFormat curTimeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static SimpleDateFormat videoTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");

    public static String getCurTimeString() {
        return curTimeFormat.format(new Date());
    }

    public static String getVideoCurTimeString() {
        return videoTimeFormat.format(new Date());
    }
}
