/*
 * Adapts a select dialog to AuthActivity: a chosen value goes, with the held activity and the
 * dialog, to AuthActivity.applyEmotionalCondition, while a cancel is handed to
 * SelectDialogHelper.dispatchSelect together with this listener.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.SelectDialogHelper;
import app.dialog.SelectListener;

public final class AuthActivityOptionCallback implements SelectListener {
    public final AuthActivity activity;

    public AuthActivityOptionCallback(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        SelectDialogHelper.dispatchSelect(this, baseDialog);
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, String value) {
        AuthActivity.applyEmotionalCondition(activity, baseDialog, value);
    }
}
