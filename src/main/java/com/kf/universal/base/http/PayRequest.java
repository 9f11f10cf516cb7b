/*
 * Sends a form POST and adapts the reply: HttpManager's JSON and error callbacks become the
 * success and failure calls of an HttpCallback, which passes the result on to the
 * PayServiceCallback for the requested type.
 */
package com.kf.universal.base.http;

import android.content.Context;

import com.didi.payment.base.net.HttpError;
import com.didi.payment.base.net.impl.HttpManager;
import com.kf.universal.base.bridge.provider.ContextParams;
import com.kf.universal.base.holder.ProviderHolder;
import com.kf.universal.base.http.callback.HttpCallback;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.utils.JsonUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A call of the pay server: the common params (with the token) and the call's own go as a form
 * through the pay base's HttpManager, and the reply reaches the callback through an HttpCallback,
 * on the client's worker thread.
 */
public final class PayRequest {

    private PayRequest() {
    }

    public static <T> void post(Context context, String url, Map<String, Object> params, Class<T> type,
                                PayServiceCallback<T> callback) {
        HttpCallback<T> reply = new HttpCallback<>(context, type, callback);
        Map<String, Object> form = new HashMap<>();
        // Without a registered provider only the call's own params are sent.
        ContextParams common = ProviderHolder.getProvider();
        if (common != null) {
            form.putAll(common.getParams(context));
        }
        // Added last, so a call param overrides a common one of the same key; params must not be
        // null, as putAll of null throws.
        form.putAll(params);
        HttpManager.getInstance().postForm(url, null, form, new com.didi.payment.base.net.HttpCallback() {
            @Override
            public void onJsonResponse(JSONObject response) {
                // The whole reply is parsed as BaseResponse before HttpCallback sees it.
                reply.onSuccess(JsonUtil.objectFromJson(response.toString(), BaseResponse.class));
            }

            @Override
            public void onError(HttpError error) {
                // The error becomes an IOException whose message joins code and message, e.g. 404
                // and Not Found give "404 Not Found".
                reply.onFailure(new IOException(error.getCode() + " " + error.getMessage()));
            }
        });
    }
}
