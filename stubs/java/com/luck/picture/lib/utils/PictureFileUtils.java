// Stand-in for PictureSelector's PictureFileUtils (the picture selector is not served here): file
// size text.
package com.luck.picture.lib.utils;

import java.util.Locale;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * The size in the largest unit that keeps it at 1 or more, with two decimals: 1536 gives "1.50KB".
     */
    public static String formatAccurateUnitFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
