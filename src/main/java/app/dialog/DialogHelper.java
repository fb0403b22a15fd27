/*
 * Static attach hook that takes a listener and dialog and has no effect.
 */
package app.dialog;

public final class DialogHelper {

    public static void attach(DialogListener listener, BaseDialog dialog) {
        // Intentionally does nothing
    }
}
