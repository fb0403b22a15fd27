/*
 * Static helpers for the app's dialogs: a non-cancelable loading dialog from the dialog_loading
 * layout, a city picker, and AlertDialog-based confirm and list dialogs. Loading dialogs come back
 * unshown, while the city picker, list and confirm dialogs are shown before returning. Clicks
 * reach the caller through ConfirmListener and ItemClickListener.
 */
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
        // Neither back nor a touch outside closes it, so the caller must dismiss it.
        Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A null text keeps the layout's own text in R.id.text.
        if (text != null) {
            ((TextView) dialog.findViewById(R.id.text)).setText(text);
        }
        return dialog;
    }

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, null);
    }

    /**
     * The address picker, opened on the given province, city and district; save hands the three
     * picked places to the listener.
     */
    public static void showCityChooseDialog(android.app.Activity activity, java.util.ArrayList<cn.qqtheme.framework.entity.Province> provinces,
            String province, String city, String district, app.city.CityPickerDialog.OnCityPickListener listener) {
        // provinces is the data the picker lists; the three strings only preselect entries.
        new app.city.CityPickerDialog(activity, provinces)
                .setSelected(province, city, district)
                .setListener(listener)
                .show();
    }

    /** Shown while the one-click sign-in gets the number. */
    public static Dialog loginAuthDialog(Context context) {
        return loadingDialog(context, context.getString(R.string.login_auth_ing));
    }

    /**
     * Told when the user confirms a dialog: the dialog (dismissed already) and its text.
     */
    public interface ConfirmListener {
        void onConfirmClick(Dialog dialog, String content);
    }

    /** Asks the user to confirm content (confirm and cancel buttons). */
    public static Dialog showSimpleDialog(Context context, String content, ConfirmListener listener) {
        // Empty title and confirmText mean no title and the default confirm text.
        return showSimpleDialog3(context, content, "", "", listener);
    }

    /**
     * Told which entry of a string list dialog was picked: its text and its string resource id.
     */
    public interface ItemClickListener {
        void onItemClick(String text, int position);
    }

    /** A list of the given strings and a cancel button; picking one dismisses the dialog. */
    public static Dialog showStringArrayDialog(Context context, Integer[] array, ItemClickListener listener) {
        return showStringArrayDialog(context, array, false, listener);
    }

    /**
     * A list of the given strings and a cancel button, in the dark theme when dark is true; picking
     * one dismisses the dialog and tells the listener its text and string id.
     */
    public static Dialog showStringArrayDialog(Context context, final Integer[] array, boolean dark,
                                               final ItemClickListener listener) {
        // array holds string resource ids, all resolved here; an id that does not exist throws
        // before any dialog is built.
        final String[] texts = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            texts[i] = context.getString(array[i]);
        }
        android.app.AlertDialog.Builder builder = dark
                ? new android.app.AlertDialog.Builder(context, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                : new android.app.AlertDialog.Builder(context);
        // Picking an item dismisses the AlertDialog by itself; the listener gets the text and
        // array[which], the string id rather than the index.
        builder.setItems(texts, (d, which) -> {
            if (listener != null) {
                listener.onItemClick(texts[which], array[which]);
            }
        });
        // A null listener on cancel only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Asks the user to confirm content (confirm and cancel buttons); same as showSimpleDialog. */
    public static Dialog showSimpleDialog2(Context context, String content, ConfirmListener listener) {
        return showSimpleDialog3(context, content, "", "", listener);
    }

    /**
     * Asks the user to confirm content under an optional title; an empty confirmText keeps the
     * default button text.
     */
    public static Dialog showSimpleDialog3(Context context, String content, String title, String confirmText,
                                           ConfirmListener listener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(R.string.cancel, null);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        // Both null and "" fall back to R.string.confirm.
        String confirm = confirmText == null || confirmText.isEmpty()
                ? context.getString(R.string.confirm) : confirmText;
        // The click lambda needs the dialog, which exists only after create(); the one-element
        // array lets the lambda read it once it is assigned.
        final Dialog[] shown = new Dialog[1];
        // The confirm and cancel buttons both close the dialog by themselves; cancel gives no
        // callback.
        builder.setPositiveButton(confirm, (d, which) -> {
            if (listener != null) {
                listener.onConfirmClick(shown[0], content);
            }
        });
        shown[0] = builder.create();
        shown[0].show();
        return shown[0];
    }
}
