package app.media.util;

/**
 * Texts made from numbers.
 */
public class FileNameUtil {
    /** Counts from ten thousand up are shown in 万 with one decimal, e.g. 12345 gives "1.2万". */
    public static String toWan(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(java.util.Locale.US, "%.1f万", num / 10000.0);
    }
}
