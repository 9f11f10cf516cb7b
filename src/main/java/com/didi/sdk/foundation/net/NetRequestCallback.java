/*
 * Runs on the thread that the request's callbackThreadType picks; T may be null, as for a JSON
 * null body.
 */
package com.didi.sdk.foundation.net;

/**
 * The answer to one request: the body read as T, or the failure (no answer, an HTTP error, a body
 * that is not T). The id is the request's URL.
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
