/*
 * Static hook called by the default Listener.onCancel; its body has no effect, so a default cancel
 * does nothing.
 */
package app.dialog;

public final class PrivacyListenerHelper {

    public static void attach(ServicePrivacyDialog.Listener listener, BaseDialog dialog) {
        // Intentionally does nothing
    }
}
