/*
 * PayManager calls onFailed for any failed step and calls onSuccess only after a paid Alipay
 * order; a WeChat result does not come through here.
 */
package pay;

/**
 * The outcome of one payment started by PayManager.
 */
public interface PayCallback {
    void onSuccess();

    void onFailed();
}
