/*
 * Holds one static method taking a ConfirmListener and a BaseDialog.
 */
package app.dialog;

public final class ConfirmHelper<T> {

    public static void dispatchConfirm(ConfirmListener listener, BaseDialog dialog) {
    }
}
