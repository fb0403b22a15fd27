package app.dialog;

/**
 * The same confirm and cancel callbacks as ConfirmCallback2, without a type parameter.
 */
public interface ConfirmListener2 {

    /**
     * 点击确定
     */
    void onConfirm(BaseDialog dialog);

    /**
     * 点击取消
     */
    void onCancel(BaseDialog dialog);

}
