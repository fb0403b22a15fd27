/*
 * The callback BirthdayPickerDialog calls on save and cancel.
 */
package app.dialog;

public interface DateSelectListener {
    /** month is 1 to 12. */
    void onSelected(BaseDialog dialog, int year, int month, int day);

    void onCancel(BaseDialog dialog);
}
