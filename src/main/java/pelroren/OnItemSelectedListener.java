/*
 * Callback contract for reporting a picked item with its position, or a cancel.
 */
package pelroren;

import app.dialog.BaseDialog;

public interface OnItemSelectedListener<T> {

    /**
     * 选择回调
     */
    void onSelected(BaseDialog dialog, int position, T item);

    /**
     * 取消回调
     */
    void onCancel(BaseDialog dialog);
}
