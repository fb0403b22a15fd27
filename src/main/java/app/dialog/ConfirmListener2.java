package app.dialog;

/**
 * The same confirm and cancel callbacks as ConfirmCallback2, without a type parameter; a message
 * dialog takes it as its listener.
 */
public interface ConfirmListener2 extends MessageDialogBuilder.OnListener {

    /**
     * 点击确定
     */
    void onConfirm(BaseDialog dialog);

    /**
     * 点击取消
     */
    @Override
    default void onCancel(BaseDialog dialog) {
    }

}
