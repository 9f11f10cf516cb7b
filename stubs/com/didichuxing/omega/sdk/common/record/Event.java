// Stand-in for the event-tracking SDK (outside code): one tracked event with its attributes.
package com.didichuxing.omega.sdk.common.record;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public void putAllAttrs(Map<String, ?> attrs) {
        if (attrs != null) {
            this.attrs.putAll(attrs);
        }
    }

    /** Puts the type of the active network ("none" without one) as net_type. */
    public void putNetType() {
        Context context = OmegaSDK.getContext();
        NetworkInfo info = context == null ? null
                : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        attrs.put("net_type", info == null ? "none" : info.getTypeName());
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }
}
