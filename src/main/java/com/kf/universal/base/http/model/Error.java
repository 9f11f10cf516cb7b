/*
 * An immutable pair of code and message, built once and read by the failure callbacks.
 */
package com.kf.universal.base.http.model;

/**
 * A failed pay request: the server's errno and message, or -1 and the text of a local failure.
 */
public class Error {
    public final int code;
    public final String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
