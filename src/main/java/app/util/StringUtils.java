/*
 * True when text is null, empty, or only whitespace, such as "   ".
 */
package app.util;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || text.toString().trim().isEmpty();
    }
}
