/*
 * Passes text and string-resource toasts through to ToastUtils unchanged.
 */
package app.media.util;

import androidx.annotation.StringRes;

/**
 * The short-form toast helper some screens call; it shows through ToastUtils.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void show(@StringRes int id) {
        ToastUtils.show(id);
    }
}
