/*
 * Holds one static method taking a SelectListener and a BaseDialog.
 */
package app.dialog;

public final class SelectDialogHelper {

    public static void dispatchSelect(SelectListener listener, BaseDialog dialog) {
    }
}
