/*
 * Holds a static confirm-dispatch entry point that takes a ConfirmCallback and its dialog.
 */
package app.dialog;

public final class ConfirmHelper2 {

    public static void dispatchConfirm(ConfirmCallback callback, BaseDialog dialog) {
    }
}
