package app.media.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.qualerel.common.CommonAppContext;

public class ToastUtils {
    public static void show(CharSequence text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(CommonAppContext.sInstance, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(@StringRes int id) {
        show(CommonAppContext.sInstance.getString(id));
    }
}
