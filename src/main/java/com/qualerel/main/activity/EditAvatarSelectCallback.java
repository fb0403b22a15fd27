/*
 * Bridges a generic picker dialog to EditAvatarActivity: on selection the index and value go, with
 * the held activity and dialog, to EditAvatarActivity.callPermission, while a cancel is passed to
 * GenericPickerCallbackUtil.bind.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.GenericDialogListener;
import app.dialog.GenericPickerCallbackUtil;

public final class EditAvatarSelectCallback implements GenericDialogListener {
    public final EditAvatarActivity activity;

    public EditAvatarSelectCallback(EditAvatarActivity editAvatarActivity) {
        this.activity = editAvatarActivity;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        GenericPickerCallbackUtil.bind(this, baseDialog);
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int i, Object value) {
        // The cast throws ClassCastException if the picker delivers a value that is not a String.
        EditAvatarActivity.callPermission(activity, baseDialog, i, (String) value);
    }
}
