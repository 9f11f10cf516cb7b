/*
 * Callers override the response method that matches their request's body type. Both default to
 * doing nothing, so only onError must be implemented.
 */
package com.didi.payment.base.net;

import org.json.JSONObject;

/**
 * The answer to one request of the pay base's HTTP client, on its worker thread: the body as JSON
 * or as text, as the request asked, or the error.
 */
public abstract class HttpCallback {

    public void onJsonResponse(JSONObject response) {
    }

    public void onStringResponse(String response) {
    }

    public abstract void onError(HttpError error);
}
