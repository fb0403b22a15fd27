/*
 * Callback pair reporting either a picked item position or a cancellation from a dialog.
 */
package app.dialog;

public interface DialogListener2 {

    void onSelected(BaseDialog dialog, int position);

    void onCancel(BaseDialog dialog);

}
