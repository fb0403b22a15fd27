/*
 * Callback pair that receives the dialog on confirm or on cancel.
 */
package app.dialog;

public interface DialogCallback<T> {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
