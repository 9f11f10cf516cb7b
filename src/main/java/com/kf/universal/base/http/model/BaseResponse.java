/*
 * Holds the reply's fields; data stays an unparsed JSON tree of any shape.
 */
package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

/**
 * The pay server's reply: errno 0 is success, with the answer in data.
 */
public class BaseResponse {
    public int errno;
    public String errmsg;
    public JsonElement data;
}
