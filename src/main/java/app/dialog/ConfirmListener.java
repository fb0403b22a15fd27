/*
 * Receives a dialog's cancel or confirm outcome together with the dialog.
 */
package app.dialog;

public interface ConfirmListener<T> {

    /** 取消 */
    void onCancel(BaseDialog dialog);

    /** 确认 */
    void onConfirm(BaseDialog dialog);
}
