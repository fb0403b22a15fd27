/*
 * Listener for BlockedDialog, which only ever calls its onCancel.
 */
package app.dialog;

public interface DialogListener {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
