package app.dialog;

/**
 * 确定回调接口
 */
public interface ConfirmCallback2<T> {

    /**
     * 点击确定
     */
    void onConfirm(BaseDialog dialog);

    /**
     * 点击取消
     */
    void onCancel(BaseDialog dialog);
}
