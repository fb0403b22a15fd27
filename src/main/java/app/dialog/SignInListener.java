/*
 * A callback interface with one method, onCancel, that takes the dialog.
 */
package app.dialog;

/**
 * Told when the sign-in dialog is closed with its close button.
 */
public interface SignInListener {
    void onCancel(BaseDialog dialog);
}
