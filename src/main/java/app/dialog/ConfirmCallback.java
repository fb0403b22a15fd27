/*
 * A callback pair for a dialog: confirm, which carries entered text content, and cancel.
 */
package app.dialog;

public interface ConfirmCallback {
    void onConfirm(BaseDialog dialog, String content);
    void onCancel(BaseDialog dialog);
}
