/*
 * Reports cancel, refresh, or a selection given as a position map plus user ids.
 */
package app.dialog;

import java.util.HashMap;

public interface PickerListener<T> {

    /** 取消 */
    void onCancel(BaseDialog dialog);

    /** 选中 */
    void onSelected(BaseDialog dialog, HashMap<Integer, T> data, String userIds);

    /** 刷新 */
    void onRefresh(BaseDialog dialog);
}
