/*
 * Generic selection callback; by default, cancellation forwards to GenericPickerCallbackUtil.bind,
 * whose body is empty.
 */
package app.dialog;

public interface GenericDialogListener<T> {

    void onSelected(BaseDialog dialog, int position, T date);

    default void onCancel(BaseDialog dialog) {
        GenericPickerCallbackUtil.bind(this, dialog);
    }

}
