// Stand-in for OkGo's StringCallback: the body as text.
package com.lzy.okgo.callback;

import app.callback.AbstractCallback;
import app.model.CallbackResponse;
import okhttp3.Response;

public abstract class StringCallback extends AbstractCallback<String> {
    /**
     * Here onSuccess has an empty default, so a subclass that does not override it drops the body.
     * OkGo's StringCallback leaves onSuccess abstract.
     */
    @Override
    public void onSuccess(CallbackResponse<String> response) {
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }
}
