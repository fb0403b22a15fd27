/*
 * Static bind hook for a ConfirmListener2 and dialog, with an empty body.
 */
package app.dialog;

public final class LotteryCallbackHelper {
    
    public static void bind(ConfirmListener2 listener, BaseDialog dialog) {
    }
}
