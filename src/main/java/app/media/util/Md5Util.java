/*
 * Forwards to Md5Utils unchanged, so both names give the same hex string for the same input.
 */
package app.media.util;

/**
 * The MD5 helper some callers name; it digests through Md5Utils.
 */
public final class Md5Util {

    private Md5Util() {
    }

    public static String getMD5(String text) {
        return Md5Utils.getMD5(text);
    }
}
