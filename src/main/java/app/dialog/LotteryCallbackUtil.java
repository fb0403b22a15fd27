/*
 * Static bind hook for a LotteryListener and dialog, with an empty body.
 */
package app.dialog;

public final class LotteryCallbackUtil<T> {
    
    public static void bind(LotteryListener listener, BaseDialog dialog) {
    }
}
