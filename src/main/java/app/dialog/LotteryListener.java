/*
 * A callback interface whose only method, onCancel, has a default body that hands the listener and
 * dialog to LotteryCallbackUtil.bind.
 */
package app.dialog;

/**
 * Told when the lottery results dialog is closed with its close button.
 */
public interface LotteryListener {

    /**
     * The results dialog was closed; by default nothing more happens.
     */
    default void onCancel(BaseDialog dialog) {
        LotteryCallbackUtil.bind(this, dialog);
    }
}
