/*
 * Base for every POI reply, carrying its error code and message.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The base of every POI server reply: errno 0 is success.
 */
public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;
}
