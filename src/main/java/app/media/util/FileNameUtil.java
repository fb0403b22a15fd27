/*
 * Formatting helpers that join strings, shorten large counts and render call lengths as a clock or
 * in words. They also make unique upload file names from the current time and a random UUID
 * fragment.
 */
package app.media.util;

/**
 * Texts made from numbers.
 */
public class FileNameUtil {
    /** Counts from ten thousand up are shown in 万 with one decimal, e.g. 12345 gives "1.2万". */
    /**
     * Joins the parts into one string; null parts are left out.
     */
    public static String contact(String... parts) {
        StringBuilder sb = new StringBuilder();
        // An empty argument list, or one where every part is null, gives "".
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String toWan(long num) {
        // Below ten thousand the digits stay as they are, e.g. 9999 gives "9999"; negative numbers
        // also take this branch.
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Locale.US keeps "." as the decimal separator in every device language; %.1f rounds, so
        // 15999 gives "1.6万".
        return String.format(java.util.Locale.US, "%.1f万", num / 10000.0);
    }

    /** A call clock from milliseconds: "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String getDurationText2(long millis) {
        // Partial seconds are dropped, and negative input counts as zero.
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        // Example: 3723000 ms is 3723 s, giving h 1, m 2 and s 3, so the result is "01:02:03".
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(java.util.Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }

    /** A call length in words from milliseconds, e.g. "1小时2分3秒", "2分3秒" or "3秒". */
    public static String getDurationText3(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        // Minutes are shown whenever hours are, even at zero: 3603000 ms gives "1小时0分3秒".
        if (h > 0 || m > 0) {
            sb.append(m).append("分");
        }
        sb.append(s).append("秒");
        return sb.toString();
    }

    /** A new unique storage name for an uploaded picture, e.g. "android_1700000000000_ab12cd34.jpg". */
    public static String generateFileName() {
        return uniqueName() + ".jpg";
    }

    /** A new unique storage name for an uploaded video. */
    public static String generateVideoPath() {
        return uniqueName() + ".mp4";
    }

    /** A new unique storage name for an uploaded voice recording. */
    public static String generateVoiceFileName() {
        return uniqueName() + ".m4a";
    }

    private static String uniqueName() {
        // The millisecond time plus 8 hex characters of a random UUID, so two names made in the
        // same millisecond still differ.
        return "android_" + System.currentTimeMillis() + "_"
                + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
