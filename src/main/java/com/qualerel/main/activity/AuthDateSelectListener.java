/*
 * Passes the chosen year, month and day, with the owning activity, to AuthActivity.applyBirthday;
 * on cancel it calls DateSelectHelper.bind with this listener and the dialog.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.DateSelectHelper;
import app.dialog.DateSelectListener;

public final class AuthDateSelectListener implements DateSelectListener {
    public final AuthActivity activity;

    public AuthDateSelectListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DateSelectHelper.bind(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int year, int month, int day) {
        AuthActivity.applyBirthday(activity, dialog, year, month, day);
    }
}
