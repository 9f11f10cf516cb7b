/*
 * A singleton that builds events. newEvent copies the given attributes and adds the message, the
 * setters add more attributes, and send hands the name and the map to OmegaSDK.trackEvent.
 */
package com.didi.payment.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay base's technical events, sent through the tracking SDK with their message, level and
 * the error that caused them.
 */
public class PayTracker {

    private static final PayTracker INSTANCE = new PayTracker();

    public static PayTracker getInstance() {
        return INSTANCE;
    }

    public Event newEvent(String name, String message, Map<String, Object> attrs) {
        return new Event(name, message, attrs);
    }

    public static class Event {
        private final String name;
        private final Map<String, Object> attrs = new HashMap<>();

        Event(String name, String message, Map<String, Object> attrs) {
            this.name = name;
            if (attrs != null) {
                // The attributes are copied, so later changes to the caller's map do not reach the
                // event. A null map is allowed.
                this.attrs.putAll(attrs);
            }
            // Put after the copy, so the message replaces any "message" key in attrs.
            this.attrs.put("message", message);
        }

        public Event addParam(String key, Object value) {
            attrs.put(key, value);
            return this;
        }

        public Event setLevel(int level) {
            // Stored under "level". As with any addParam, a later call with the same key replaces
            // it.
            return addParam("level", level);
        }

        public Event setThrowable(Throwable throwable) {
            // Stored as text, such as "java.io.IOException: timeout", or as "null" when the
            // throwable is null.
            return addParam("throwable", String.valueOf(throwable));
        }

        public void send() {
            OmegaSDK.trackEvent(name, attrs);
        }
    }
}
