/*
 * Bridges the camera/album ListDialog back to its MediaClickListener. A selection is forwarded
 * with the dialog, index and item text, and a cancel is handed to GenericPickerCallbackUtil.
 */
package com.qualerel.im.activity;

import app.dialog.BaseDialog;
import app.dialog.GenericDialogListener;
import app.dialog.GenericPickerCallbackUtil;

/**
 * 拍照/相册选择回调
 */
public final class MediaSourceSelectListener implements GenericDialogListener {

    public final MediaClickListener listener;

    public MediaSourceSelectListener(MediaClickListener mediaClickListener){
        this.listener = mediaClickListener;
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int i, Object o) {
        // The cast holds because openPicture fills the dialog list with String resources.
        MediaClickListener.onMediaSourceSelected(this.listener, baseDialog, i, (String) o);
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        GenericPickerCallbackUtil.bind(this, baseDialog);
    }
}
