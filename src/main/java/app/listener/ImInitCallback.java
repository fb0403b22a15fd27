/*
 * Result of ImManager.init: success, or failure with an error message.
 */
package app.listener;

public interface ImInitCallback {
    void onInitSuccess();

    void onInitFailure(String errMsg);
}
