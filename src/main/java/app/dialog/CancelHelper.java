/*
 * Holds a static cancel-dispatch entry point, which ServiceStatementListener's default onCancel
 * calls.
 */
package app.dialog;

public final class CancelHelper {

    public static void dispatchCancel(ServiceStatementDialog.ServiceStatementListener callback, BaseDialog dialog) {
    }
}
