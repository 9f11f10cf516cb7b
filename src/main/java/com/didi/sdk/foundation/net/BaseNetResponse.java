/*
 * On failure, errno carries an HTTP status or -1, and errmsg its reason.
 */
package com.didi.sdk.foundation.net;

/**
 * The envelope of the backend's answers: errno 0 means success. Subclasses add their own data.
 */
public class BaseNetResponse {

    public int errno;

    public String errmsg;
}
