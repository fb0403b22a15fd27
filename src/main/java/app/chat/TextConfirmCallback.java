package app.chat;

import app.dialog.BaseDialog;
import app.dialog.InputConfirmHelper;
import app.dialog.InputConfirmListener;

/**
 * Forwards the text entered in an input dialog to GiftDialogHelper as remarks, using the helper
 * held here.
 */
public final class TextConfirmCallback implements InputConfirmListener {
    public final GiftDialogHelper helper;

    public TextConfirmCallback(GiftDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        InputConfirmHelper.cancel(this, baseDialog);
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog, String str) {
        GiftDialogHelper.setRemarksFrom(this.helper, baseDialog, str);
    }
}
