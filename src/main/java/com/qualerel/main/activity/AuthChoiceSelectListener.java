/*
 * Passes a picker dialog's selected position, with the owning activity, to
 * AuthActivity.applyWeight; on cancel it calls PickerCallbackUtil.bind with this listener and the
 * dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.DialogListener2;
import app.dialog.PickerCallbackUtil;

public final class AuthChoiceSelectListener implements DialogListener2 {
    public final AuthActivity activity;

    public AuthChoiceSelectListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        PickerCallbackUtil.bind(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int position) {
        AuthActivity.applyWeight(activity, dialog, position);
    }
}
