/*
 * Carries a SelectionHandler and a boolean, both fixed at construction, into a picker dialog: a
 * selection is passed with both to SelectionHandler.onMoreSelectedBridge, and a cancel is handed
 * to GenericPickerCallbackUtil.bind.
 */
package app.chat;

import app.dialog.BaseDialog;
import app.dialog.GenericDialogListener;
import app.dialog.GenericPickerCallbackUtil;

public final class SelectionCallback
        implements GenericDialogListener {

    public final SelectionHandler handler;
    public final boolean flag;

    public SelectionCallback(SelectionHandler selectionHandler, boolean flag) {
        this.handler = selectionHandler;
        this.flag = flag;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        GenericPickerCallbackUtil.bind(this, baseDialog);
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int i, Object obj) {
        // obj must be a String; any other type throws ClassCastException here.
        SelectionHandler.onMoreSelectedBridge(this.handler, this.flag, baseDialog, i, (String) obj);
    }
}
