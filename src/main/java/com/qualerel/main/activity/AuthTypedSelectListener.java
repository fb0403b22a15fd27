/*
 * Passes the selected position and its payload to AuthActivity.applyAvatarSource, casting the
 * payload to String, so a payload of any other type throws ClassCastException; on cancel it calls
 * GenericPickerCallbackUtil.bind.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.GenericDialogListener;
import app.dialog.GenericPickerCallbackUtil;

public final class AuthTypedSelectListener implements GenericDialogListener {
    public final AuthActivity activity;

    public AuthTypedSelectListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        GenericPickerCallbackUtil.bind(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int position, Object typedData) {
        AuthActivity.applyAvatarSource(activity, dialog, position, (String) typedData);
    }
}
