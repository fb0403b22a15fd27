/*
 * Passes the string chosen in a select dialog, with the owning activity, to
 * AuthActivity.applyDegree; on cancel it calls SelectDialogHelper.dispatchSelect with this
 * listener and the dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.SelectDialogHelper;
import app.dialog.SelectListener;

public final class AuthStringSelectListener implements SelectListener {
    public final AuthActivity activity;

    public AuthStringSelectListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        SelectDialogHelper.dispatchSelect(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, String data) {
        AuthActivity.applyDegree(activity, dialog, data);
    }
}
