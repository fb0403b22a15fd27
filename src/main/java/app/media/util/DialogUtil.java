package app.media.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.qualerel.common.R;

/**
 * Loading dialogs.
 */
public class DialogUtil {

    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (text != null) {
            ((TextView) dialog.findViewById(R.id.text)).setText(text);
        }
        return dialog;
    }

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, null);
    }

    /** Shown while the one-click sign-in gets the number. */
    public static Dialog loginAuthDialog(Context context) {
        return loadingDialog(context, context.getString(R.string.login_auth_ing));
    }
}
