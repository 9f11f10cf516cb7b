/*
 * Adapts the RPC library's callback into a PayServiceCallback. A transport failure or a nonzero
 * errno becomes onFail, and errno 0 has its data element turned back into JSON and parsed into
 * responseClass for onSuccess. Every failure that has no server code reports -1 with the
 * universal_net_failed string.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.hundredeightridrpqx;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T> implements hundredeightridrpqx.hundredeightslvmrghc_2 {

    private static final String TAG = "HttpCallback";
    private String requestName = "";
    private final Class<T> responseClass;
    /**
     * Used only to look up the failure message string.
     */
    private final Context context;
    /**
     * May be null, in which case outcomes are only logged.
     */
    private final PayServiceCallback<T> callback;

    public HttpCallback(Context context, Class<T> responseClass, PayServiceCallback<T> callback) {
        this.responseClass = responseClass;
        this.context = context;
        this.callback = callback;
    }

    public void handleResponse(BaseResponse response) {
        try {
            if (response.errno == 0) {
                JsonElement data = response.data;
                // A missing data element is parsed as an empty object, so responseClass still gets
                // a chance to produce an instance.
                String dataJson = "{}";
                if (data != null) {
                    dataJson = data.toString();
                }
                LogUtil.d(TAG, "success [" + requestName + "] : " + dataJson);
                if (callback != null) {
                    T responseBody = JsonUtil.objectFromJson(dataJson, responseClass);
                    // A null parse result is reported as a failure with code -1 rather than passed
                    // on as success.
                    if (responseBody != null) {
                        callback.onSuccess(responseBody);
                    } else {
                        callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestName + "] : " + response.errno + " - " + response.errmsg);
                if (callback != null) {
                    // The server's own errno and errmsg are passed through unchanged.
                    callback.onFail(new Error(response.errno, response.errmsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        // Casts the RPC result to BaseResponse so it goes through the same errno handling.
        handleResponse((BaseResponse) response);
    }

    @Override
    public void onFailure(IOException ioException) {
        LogUtil.d(TAG, "fail [" + requestName + "] : " + ioException.getMessage());
        if (callback != null) {
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }
}
