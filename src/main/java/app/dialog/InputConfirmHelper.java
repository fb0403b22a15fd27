/*
 * A static dispatch method that takes an input-confirm listener and a dialog.
 */
package app.dialog;

public final class InputConfirmHelper {

    public static void dispatch(
            InputConfirmListener listener,
            BaseDialog dialog
    ) {}
}
