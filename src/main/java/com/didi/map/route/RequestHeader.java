/*
 * Groups the appId, token, signature and timestamp fields that RouteCallback.request receives.
 */
package com.didi.map.route;

public class RequestHeader {
    public String appId;
    public String token;
    public String signature;
    public long timestamp;
}
