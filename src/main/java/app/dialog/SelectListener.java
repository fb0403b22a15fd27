/*
 * Receives cancel or the chosen string from a single-choice dialog such as PickerDialog.
 */
package app.dialog;

public interface SelectListener {

    /** 取消 */
    void onCancel(BaseDialog dialog);

    /** 选中 */
    void onSelected(BaseDialog dialog, String item);
}
