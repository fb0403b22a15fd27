/*
 * Callback that receives a chosen user together with its list position.
 */
package pelroren;

import com.qualerel.common.bean.UserBean;

public interface OnUserSelectedListener {

    /**
     * 选择回调
     */
    void onSelected(int position, UserBean item);

}
