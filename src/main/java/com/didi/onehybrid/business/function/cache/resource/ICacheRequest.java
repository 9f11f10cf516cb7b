/*
 * The URL, method and headers the interceptors read; CacheRequest holds them as given.
 */
package com.didi.onehybrid.business.function.cache.resource;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request as the interceptors see it.
 */
public interface ICacheRequest {

    Uri getUrl();

    String getMethod();

    Map<String, String> getHeaders();
}
