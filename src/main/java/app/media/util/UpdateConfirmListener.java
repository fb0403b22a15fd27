/*
 * Keeps the download URL and context for an update dialog and, on confirm, passes both with the
 * dialog to VersionHelper.confirmUpdate.
 */
package app.media.util;

import android.content.Context;

import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;

/**
 * 版本更新弹窗的确认监听
 */
public final class UpdateConfirmListener implements ConfirmListener2 {

    public final String url;
    public final Context context;

    public UpdateConfirmListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        VersionHelper.confirmUpdate(url, context, dialog);
    }
}
