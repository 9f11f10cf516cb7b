/*
 * An OkHttp interceptor that writes one line before passing the request on and one line after its
 * response returns. Both lines go under the tag "PayBase-HttpLog".
 */
package com.didi.payment.base.net;

import com.didi.payment.base.utils.PayLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request of the pay base's HTTP client and the status it got.
 */
public class HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        PayLogUtils.info("PayBase", "HttpLog", "--> " + request.method() + " " + request.url());
        // If proceed throws, the IOException passes straight through and no response line is
        // logged.
        Response response = chain.proceed(request);
        PayLogUtils.info("PayBase", "HttpLog", "<-- " + response.code() + " " + request.url());
        return response;
    }
}
