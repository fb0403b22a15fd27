/*
 * Callback base where succeed must be implemented and fail does nothing unless overridden.
 */
package app.media.util;

/**
 * 结果回调（提供默认实现）
 */

public abstract class ResultCallback {

    public abstract void succeed();

    public void fail() {

    }


}
