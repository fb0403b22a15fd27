/*
 * Formats gift counts as short labels by putting an x before the number.
 */
package app.media.util;

/**
 * Gift count labels.
 */
public final class GiftFormatUtils {
    private GiftFormatUtils() {
    }

    /** "x3" for three gifts. */
    public static String renderGiftCount2(int count) {
        return "x" + count;
    }
}
