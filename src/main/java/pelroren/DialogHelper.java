/*
 * Offers one static show method taking a selection listener and a dialog.
 */
package pelroren;

import app.dialog.BaseDialog;

public final class DialogHelper<T> {
    public static void show(OnItemSelectedListener dialog, BaseDialog view) {
    }
}
