/*
 * Lists every event a network request reports to its caller: start, network success, cache
 * success, error, finish, and upload and download progress. Because it extends ResponseConverter,
 * the same object also turns the raw OkHttp Response into the typed value that onSuccess later
 * receives.
 */
package app.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import app.convert.ResponseConverter;
import app.model.CallbackResponse;
import okhttp3.Response;

public interface Callback<T> extends ResponseConverter<T> {
    /** 请求网络开始前 */
    void onStart(Request<T, ? extends Request> request);

    /** 请求成功 */
    void onSuccess(CallbackResponse<T> callbackResponse);

    /** 请求缓存成功 */
    void onCacheSuccess(CallbackResponse<T> callbackResponse);

    /** 请求失败 */
    void onError(CallbackResponse<T> callbackResponse);

    /** 请求网络结束后，不管是否成功 */
    void onFinish();

    /** 上传进度 */
    void uploadProgress(Progress progress);

    /** 下载进度 */
    void downloadProgress(Progress progress);

    /**
     * 解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    T convertResponse(Response response) throws Throwable;
}
