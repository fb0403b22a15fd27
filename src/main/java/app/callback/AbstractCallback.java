/*
 * Gives every Callback event a default that does nothing, so a subclass must supply only onSuccess
 * and convertResponse, which stay abstract; onError is the one default with behaviour.
 */
package app.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import app.log.LogUtils;
import app.model.CallbackResponse;
import okhttp3.Response;

public abstract class AbstractCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public abstract void onSuccess(CallbackResponse<T> callbackResponse);

    @Override
    public void onCacheSuccess(CallbackResponse<T> callbackResponse) {
    }

    @Override
    public void onError(CallbackResponse<T> callbackResponse) {
        // Logs the stack trace of the exception the failed response carries; a subclass that
        // overrides onError loses this unless it calls super.
        LogUtils.printStackTrace(callbackResponse.getException());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public abstract T convertResponse(Response response) throws Throwable;
}
