/*
 * Host and path constants for pay requests; the hosts have no trailing slash, every path starts
 * with one, and the two v1 paths also end with one.
 */
package com.kf.universal.base.http.api;

public class PayUrls {

    public static final String HOST_COMMON = "https://common.pay-host.example";

    public static final String HOST_PAY = "https://pay.pay-host.example";

    public static final String PATH_DIDIPAY = "/gulfstream/pay/v1/didipay/";

    public static final String PATH_CLIENT = "/gulfstream/pay/v1/client/";

    public static final String PATH_WEB_WALLET_PAY = "/web_wallet/passenger/pay";
}
