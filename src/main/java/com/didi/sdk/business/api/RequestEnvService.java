/*
 * Builds every backend address on each call, by passing a host and path to
 * HostUrlProvider.buildUrl. Nothing is cached, so the result follows whatever HostUrlProvider
 * returns at the time.
 */
package com.didi.sdk.business.api;

/**
 * The backend hosts of the app's environment, each built through HostUrlProvider when asked for.
 */
public class RequestEnvService {

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    /**
     * The single place where a host string becomes a URL; every getter goes through it.
     */
    private static String build(String hostAndPath) {
        return HostUrlProvider.getInstance().buildUrl(hostAndPath);
    }

    /** The app's own API server; every URL below that starts with it is the app's backend. */
    public String getHost() {
        return build("api.backend.example/");
    }

    public String getApiV1DriverUrl() {
        // The driver API base. It ends in a slash, so a relative path can be appended directly.
        return build("api.backend.example/biz-api/v1/driver/");
    }

    /** Where the app's RPC-style requests go, with their method name after it. */
    public String getRequestUrl() {
        // For example, getRequestUrl() + "order/get" would address that method under biz-api/v1/.
        return build("api.backend.example/biz-api/v1/");
    }

    public String getPushHost() {
        // The push, pay, mas and omega hosts have no trailing slash, unlike the API addresses
        // above, so a path appended to them needs its own leading slash.
        return build("push.backend.example");
    }

    public String getPayHost() {
        return build("pay.backend.example");
    }

    public String getMasHost() {
        return build("mas.backend.example");
    }

    public String getOmegaHost() {
        return build("omega.backend.example");
    }
}
