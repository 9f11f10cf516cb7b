/*
 * A plain mutable holder handed to IHttpManager.init. The header map and both interceptors start
 * null.
 */
package com.didi.payment.base.net;

import java.util.Map;

import okhttp3.Interceptor;

/**
 * How the pay base's HTTP client is set up: the headers of every request, two optional
 * interceptors around the log, and the timeouts in milliseconds.
 */
public class HttpConfig {
    public Map<String, String> commonHeaders;
    public Interceptor preInterceptor;
    public Interceptor postInterceptor;
    /**
     * Both timeouts default to 15000 ms, which is 15 seconds.
     */
    public long connectTimeout = 15000;
    public long readTimeout = 15000;
}
