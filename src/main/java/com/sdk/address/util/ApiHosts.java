/*
 * Holds fixed API host URLs and exposes the common host through a getter.
 */
package com.sdk.address.util;

public class ApiHosts {

    private static final String commonHost = "https://common.example";
    private static final String poiHost = "https://poi.example";

    public static String getCommonHost() {
        return commonHost;
    }

}
