// Stand-in for the event-tracking SDK (outside code). Its upload server can't be had: each event,
// with the global attributes under its own, is recorded to the log (tag "Omega") instead.
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OmegaSDK {
    private static final String TAG = "Omega";
    private static Context context;
    private static final Map<String, Object> globalAttrs = new LinkedHashMap<>();

    private OmegaSDK() {
    }

    public static synchronized void init(Context context, String appPackage, String omegaHost, String masHost) {
        OmegaSDK.context = context.getApplicationContext();
        globalAttrs.clear();
        Log.i(TAG, "init package=" + appPackage + " host=" + omegaHost + " mas=" + masHost);
    }

    /** The user's consent to tracking, recorded to the log. */
    public static void setUserState(OMGUserStateSetting.OMGUserState state) {
        Log.i(TAG, "user state " + state);
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized void addGlobalAttr(String key, Object value) {
        globalAttrs.put(key, value);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static synchronized void trackEvent(Event event) {
        Map<String, Object> attrs = new LinkedHashMap<>(globalAttrs);
        attrs.putAll(event.getAttrs());
        Log.i(TAG, "event " + event.getEventId() + " " + attrs);
    }
}
