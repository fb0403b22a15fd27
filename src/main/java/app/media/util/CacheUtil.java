/*
 * Sizes and empties the app's internal cache directory and, when external storage is mounted, the
 * external one, walking each tree recursively. Sizes are summed in bytes and turned into short
 * text with at most one decimal.
 */
package app.media.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal cache directory and, when mounted, the external one. It reports
 * their size as text and deletes what they hold.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /**
     * The size of both cache directories, as "0K", "12.5K", "3.2M" or "1.1G".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; folderSize counts that as 0.
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache directories (the directories stay).
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that still has
            // entries; failed deletes are ignored.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    static String formatSize(long bytes) {
        // Example: 500 bytes gives "0K"; 12800 bytes is 12.5 KB, "12.5K"; 1048576 bytes is 1.0 MB,
        // trimmed to "1M".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return trim(kb) + "K";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return trim(mb) + "M";
        }
        return trim(mb / 1024d) + "G";
    }

    private static String trim(double value) {
        // Locale.US keeps a dot as the decimal mark; a value just under a unit, like 1023.96 KB,
        // rounds to "1024.0" and shows as "1024K".
        String text = String.format(Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
