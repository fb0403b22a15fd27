/*
 * onConfirm receives the dialog and a string, and cancel defaults to InputConfirmHelper.dispatch.
 */
package app.dialog;

public interface InputConfirmListener {

    void onConfirm(BaseDialog dialog, String text);

    default void onCancel(BaseDialog dialog) {
        InputConfirmHelper.dispatch(this, dialog);
    }
}
