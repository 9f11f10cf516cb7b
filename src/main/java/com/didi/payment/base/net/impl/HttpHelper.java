/*
 * Static helpers that build the pay base's OkHttp requests. getDefaultInterceptor passes each
 * outgoing request's headers through removePrivacyHeader. toHeaders and toDynamicHeaders turn
 * header maps into OkHttp Headers. createFormBody builds the form after removePrivacyParam. Every
 * value is turned into text with String.valueOf, and null values are skipped.
 */
package com.didi.payment.base.net.impl;

import com.didi.sdk.foundation.net.privacy.PrivacyFilterKt;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The pieces of the pay base's requests. The app's privacy filter takes the privacy headers and
 * params that it names for a URL off the request.
 */
final class HttpHelper {

    private HttpHelper() {
    }

    static Interceptor getDefaultInterceptor() {
        return chain -> {
            Request request = chain.request();
            Map<String, String> headers = new HashMap<>();
            // request.header(name) returns only the last value, so a header sent several times
            // reaches the filter as one value.
            for (String name : request.headers().names()) {
                headers.put(name, request.header(name));
            }
            Map<String, ?> kept = PrivacyFilterKt.removePrivacyHeader(headers, request.url().toString());
            Request.Builder builder = request.newBuilder();
            // Only removals are applied. A name missing from the filter's result loses all its
            // values, and a name that is kept stays as it was sent.
            for (String name : headers.keySet()) {
                if (!kept.containsKey(name)) {
                    builder.removeHeader(name);
                }
            }
            return chain.proceed(builder.build());
        };
    }

    /** The headers with a value, as text. */
    static Headers toHeaders(Map<String, ?> headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, ?> header : headers.entrySet()) {
                // For example, {a=1, b=null} gives the single header "a: 1".
                if (header.getValue() != null) {
                    builder.add(header.getKey(), String.valueOf(header.getValue()));
                }
            }
        }
        return builder.build();
    }

    static Headers toDynamicHeaders(Map<String, Object> headers) {
        return toHeaders(headers);
    }

    /** The params as a form, less the privacy params of the URL; null values are left out. */
    static FormBody createFormBody(String url, Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // The filter's result may be null, which yields an empty form.
        Map<String, ?> kept = PrivacyFilterKt.removePrivacyParam(params, url);
        if (kept != null) {
            for (Map.Entry<String, ?> param : kept.entrySet()) {
                if (param.getValue() != null) {
                    // String.valueOf writes an Integer 5 as "5".
                    builder.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        return builder.build();
    }
}
