/*
 * A stateless, shared dialog listener: confirming passes the dialog to ChatRoomHolder.openCoin,
 * and cancelling hands this listener and the dialog to LotteryCallbackHelper.bind.
 */
package app.chat;

import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;
import app.dialog.LotteryCallbackHelper;

public final class ConfirmCallback implements ConfirmListener2 {
    /**
     * The class holds no fields, so one shared instance can serve every dialog.
     */
    public static final ConfirmCallback INSTANCE = new ConfirmCallback();

    private ConfirmCallback() {
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        LotteryCallbackHelper.bind(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        ChatRoomHolder.openCoin(baseDialog);
    }
}
