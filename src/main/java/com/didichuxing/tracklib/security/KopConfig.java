/*
 * Holds process-wide static settings for the kop gateway: url, app key, secret and headers. They
 * start at defaults and are overwritten by applyTrackerContext and applyEnvContext. The private
 * setters keep the current value on a null key or secret or an empty url. Headers stay null until
 * applyEnvContext runs.
 */
package com.didichuxing.tracklib.security;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class KopConfig {
    public static final String kopGatewayUrl = "https://kop.example:443/kop_osim/gateway?";
    public static final String safetyUrl = "https://gateway.example:443/gateway?";

    private static String kopUrl = "https://gateway.example:443/gateway?";
    private static String appKey = "";
    private static String appSecret = "";
    private static Map<String, String> kopHeaders;

    public static String getKopUrl() {
        return kopUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    private static void setAppKey(String appKey) {
        if (appKey != null) KopConfig.appKey = appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    private static void setAppSecret(String appSecret) {
        if (appSecret != null) KopConfig.appSecret = appSecret;
    }

    private static void setKopUrl(String kopUrl) {
        // A null or empty url keeps the current one, so the default survives an unset environment
        // value.
        if (!TextUtils.isEmpty(kopUrl)) KopConfig.kopUrl = kopUrl;
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    private static void setKopHeaders(Map<String, String> kopHeaders) {
        // Copies the map so later changes to the caller's map do not show here; a null map would
        // throw, since HashMap's copy constructor rejects null.
        KopConfig.kopHeaders = new HashMap<>(kopHeaders);
    }

    public static void applyTrackerContext(ITrackerContext context) {
        if (context != null) {
            setAppKey(context.getAppKey());
            setAppSecret(context.getAppSecret());
        }
    }

    public static void applyEnvContext(IEnvContext context) {
        if (context != null) {
            setKopUrl(context.getUrlKop());
            setKopHeaders(context.getKopHeaders());
        }
    }
}
