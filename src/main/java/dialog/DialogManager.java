/*
 * Static registry of dialogs keyed by tag, used to close a dialog from code that holds no
 * reference to it.
 */
package dialog;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialogs that are open under a tag, so that code elsewhere can close them.
 */
public class DialogManager {
    private static final Map<String, Dialog> DIALOGS = new HashMap<>();

    /**
     * Closes the dialog open under the tag; with remove, the tag is forgotten too.
     */
    public static void dismiss(String tag, boolean remove) {
        Dialog dialog = remove ? DIALOGS.remove(tag) : DIALOGS.get(tag);
        // An unknown tag, or a dialog that is already closed, is ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
