/*
 * Receives one pay request's end: the answer parsed as T, or an Error.
 */
package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * The outcome of one pay request: the parsed answer, or the error.
 */
public interface PayServiceCallback<T> {
    void onSuccess(T response);

    void onFail(Error error);
}
