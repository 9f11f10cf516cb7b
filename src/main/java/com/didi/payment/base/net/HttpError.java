/*
 * An immutable pair of code and message. Codes are strings, so compare them with equals, for
 * example "-2".equals(error.getCode()).
 */
package com.didi.payment.base.net;

/**
 * A failed request: its code ("6" no answer, "-2" an HTTP error status, "-3" an unreadable body,
 * "-10" held back by the server's config) and the text to show, if any.
 */
public class HttpError {
    private final String code;
    private final String message;

    public HttpError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
