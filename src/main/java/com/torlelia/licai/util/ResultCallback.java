/*
 * Adapts the OkHttp utility library's string callback so that subclasses override onSuccess, which
 * onResponse calls with the response body and request id. onError does nothing unless a subclass
 * overrides it.
 */
package com.torlelia.licai.util;

public class ResultCallback extends com.zhy.http.okhttp.callback.StringCallback {
    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(String result, int id) {

    }
}
