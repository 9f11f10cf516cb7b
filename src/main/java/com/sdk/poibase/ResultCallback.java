/*
 * Failures arrive as an IOException, which ExceptionUtil.isNetworkError can classify.
 */
package com.sdk.poibase;

import java.io.IOException;

/**
 * The result of an address model request.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(IOException e);
}
