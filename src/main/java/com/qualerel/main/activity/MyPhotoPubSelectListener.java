/*
 * Passes the selected position and its payload, cast to String, to
 * MyPhotoPubActivity.handleOptionSelected, so a payload of another type throws ClassCastException;
 * on cancel it calls GenericPickerCallbackUtil.bind.
 */
package com.qualerel.main.activity;

import app.dialog.BaseDialog;
import app.dialog.GenericDialogListener;
import app.dialog.GenericPickerCallbackUtil;

public final class MyPhotoPubSelectListener implements GenericDialogListener {
    public final MyPhotoPubActivity activity;

    public MyPhotoPubSelectListener(MyPhotoPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        GenericPickerCallbackUtil.bind(this, dialog);
    }

    @Override
    public final void onSelected(BaseDialog dialog, int position, Object typedData) {
        MyPhotoPubActivity.handleOptionSelected(activity, dialog, position, (String) typedData);
    }
}
