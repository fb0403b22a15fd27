/*
 * Passes each request through unchanged. When NetworkManager's debug flag is on, it logs the
 * request URL and the response status code once the response arrives.
 */
package app.network;

import java.io.IOException;

import app.media.util.LogUtil;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request and its status while debug mode is on.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (NetworkManager.isDebugMode()) {
            // This runs only after proceed returns, so requests that fail with an exception are
            // not logged.
            LogUtil.e(chain.request().url() + " -> " + response.code());
        }
        return response;
    }
}
