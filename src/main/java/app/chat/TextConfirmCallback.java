package app.chat;

import app.dialog.BaseDialog;
import app.dialog.InputConfirmHelper;
import app.dialog.InputConfirmListener;

/**
 * Forwards the text entered in an input dialog to ChatRoomHolder as remarks, using the helper
 * held here.
 */
public final class TextConfirmCallback implements InputConfirmListener {
    public final ChatRoomHolder helper;

    public TextConfirmCallback(ChatRoomHolder helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        InputConfirmHelper.dispatch(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog, String str) {
        ChatRoomHolder.setRemarksFrom(this.helper, baseDialog, str);
    }
}
