/*
 * Builds analytics events for the Omega SDK. newEvent creates a builder that holds the event key,
 * addParam collects parameters into a map and returns the builder for chaining, and send passes
 * the key and map to OmegaSDK.trackEvent.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaTracker {

    private OmegaTracker() {
    }

    public static EventBuilder newEvent(String key) {
        return new EventBuilder(key);
    }

    public static class EventBuilder {

        private final Map<String, Object> params = new HashMap<>();
        private final String eventKey;

        private EventBuilder(String eventKey) {
            this.eventKey = eventKey;
        }

        public EventBuilder addParam(String key, Object value) {
            // Adding the same key again replaces the earlier value, so the last addParam for a key
            // wins.
            params.put(key, value);
            return this;
        }

        public void send() {
            OmegaSDK.trackEvent(eventKey, params);
        }
    }
}
