/*
 * Declares two static helpers that each receive a picker listener and a dialog.
 */
package app.dialog;

public final class DialogHelper2<T> {
    public static void notifyConfirm(PickerListener listener, BaseDialog dialog) {
    }

    public static void notifyCancel(PickerListener listener, BaseDialog dialog) {
    }
}
