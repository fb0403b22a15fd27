/*
 * Static bind hook for a DialogListener2 and dialog, with an empty body.
 */
package app.dialog;

public final class PickerCallbackUtil {
    
    public static void bind(DialogListener2 listener, BaseDialog dialog) {
    }
}
