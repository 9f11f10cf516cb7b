// Stand-in for the security SDK (outside code, a device check that can't be had): it keeps the
// config and callback that it is started with, and hands each result that arrives to the callback.
package com.didi.safety.god.manager;

import android.content.Context;
import android.util.Log;

import com.didi.safety.god.Metrics;
import com.didi.safety.god.ResultListener;

import org.json.JSONObject;

public final class SafetyGodManager {
    private static final String TAG = "SafetyGod";
    private static Metrics metrics;
    private static String url;
    private static int style;
    private static volatile ResultListener callback;

    private SafetyGodManager() {
    }

    public static synchronized void init(Context context, Metrics metrics, String url, int style) {
        SafetyGodManager.metrics = metrics;
        SafetyGodManager.url = url;
        SafetyGodManager.style = style;
        Log.i(TAG, "init url=" + url + " style=" + style);
    }

    public static void setCallback(ResultListener callback) {
        SafetyGodManager.callback = callback;
    }

    public static Metrics getMetrics() {
        return metrics;
    }

    public static String getUrl() {
        return url;
    }

    public static int getStyle() {
        return style;
    }

    /** A result page's URL arrives. */
    public static void onResult(String resultUrl) {
        ResultListener listener = callback;
        if (listener != null) {
            listener.onResult(resultUrl);
        }
    }

    /** A JSON result arrives. */
    public static void onResult(JSONObject result) {
        ResultListener listener = callback;
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
