/*
 * A callback with onConfirm and onCancel, each given the BaseDialog involved.
 */
package app.dialog;

public interface DialogClickListener<T> {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);

}
