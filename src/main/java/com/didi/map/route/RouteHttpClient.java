package com.didi.map.route;

import com.didi.hawaii.net.NetUtil;

/**
 * HTTP helpers returning the raw response bytes, or null when there is no response.
 */
public class RouteHttpClient {
    /**
     * Returns null when NetUtil gives no response. Otherwise returns bytResponse as-is, which may
     * itself be null. Exceptions from NetUtil propagate to the caller.
     */
    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse resp = NetUtil.doGet(url);
        if (resp == null) {
            return null;
        }
        return resp.bytResponse;
    }

    /**
     * Same null handling as get. The body goes to NetUtil unchanged.
     */
    public static byte[] post(String url, byte[] body) throws Exception {
        NetUtil.NetResponse resp = NetUtil.doPost(url, body);
        if (resp == null) {
            return null;
        }
        return resp.bytResponse;
    }
}
