package com.qualerel.common.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import app.config.AppConfig;

/**
 * Requests to the app's backend at AppConfig.baseUrl: a service goes to /appapi/?service=NAME,
 * a host path is appended to the base URL.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void init() {
        OkGo.getInstance();
    }

    public GetRequest<JsonBean> get(String serviceName, String tag) {
        return OkGo.<JsonBean>get(AppConfig.baseUrl + "/appapi/").params("service", serviceName).tag(tag);
    }

    /** As get, with the parameters in a form body, for values too large for a URL. */
    public PostRequest<JsonBean> post(String serviceName, String tag) {
        return OkGo.<JsonBean>post(AppConfig.baseUrl + "/appapi/?service=" + serviceName).tag(tag);
    }

    public GetRequest<JsonBean> getHost(String path, String tag) {
        return OkGo.<JsonBean>get(AppConfig.baseUrl + path).tag(tag);
    }

    public void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}
