/*
 * Forwards a PickerDialog choice to ReportActivity through its static onReportTypeSelected, which
 * writes the type into the report bar. Cancelling passes this listener and the dialog to
 * SelectDialogHelper.dispatchSelect.
 */
package com.qualerel.im.activity;

import app.dialog.BaseDialog;
import app.dialog.SelectDialogHelper;
import app.dialog.SelectListener;

/**
 * 举报类型选择回调，将选中的类型交给 ReportActivity
 */
public final class ReportSelectListener implements SelectListener {

    public final ReportActivity activity;

    public ReportSelectListener(final ReportActivity reportActivity){
        this.activity = reportActivity;
    }

    @Override
    public final void onSelected(final BaseDialog dia, final String str) {
        ReportActivity.onReportTypeSelected(this.activity, dia, str);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        SelectDialogHelper.dispatchSelect(this, dialog);
    }
}
