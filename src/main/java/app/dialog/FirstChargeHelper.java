/*
 * Holds one static method taking a DialogCallback and a BaseDialog.
 */
package app.dialog;

public final class FirstChargeHelper<T> {

    public static void dispatchAction(DialogCallback listener, BaseDialog dialog) {
    }
}
