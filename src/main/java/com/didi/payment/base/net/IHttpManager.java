/*
 * Requests take a URL, headers and params and answer through an HttpCallback. Downloads report
 * through a DownloadCallback. The config goes in through init.
 */
package com.didi.payment.base.net;

import android.content.Context;

import java.util.Map;

/**
 * The pay base's HTTP client: form requests whose answers go to an HttpCallback, and downloads.
 */
public interface IHttpManager {

    void init(Context context, HttpConfig config);

    void postForm(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback cb);

    void getForm(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback cb);

    void getRequest(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback cb);

    /**
     * dynamicHeaders is a second header map whose values are objects. HttpHelper.toDynamicHeaders
     * turns those values into text with String.valueOf.
     */
    void requestWithHeaders(String url, Map<String, String> headers, Map<String, Object> params,
                            Map<String, Object> dynamicHeaders, HttpCallback cb);

    void downloadFile(String url, String fileName, DownloadCallback callback);
}
