/*
 * Keeps one callback per app id in a static concurrent map and forwards SDK events to it
 * synchronously, on whatever thread calls dispatch.
 */
package com.didi.mait.sdk.tracking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {
    private static Map<String, EventCallback> listeners = new ConcurrentHashMap<>();

    // 为app注册事件回调，已注册的不会被覆盖
    public static void register(String appId, EventCallback listener) {
        // The first callback registered for an app id wins and a null listener is ignored. A null
        // appId makes the map throw NullPointerException.
        if (listeners.containsKey(appId)) {
            return;
        }
        if (listener != null) {
            listeners.put(appId, listener);
        }
    }

    // 将事件分发给对应app的回调
    public static void dispatch(String appId, String name, Map<String, Object> params) {
        EventCallback listener = listeners.get(appId);
        if (listener != null) {
            listener.onEvent(name, params);
        }
    }

    // 事件回调，由上层业务实现
    public interface EventCallback {
        void onEvent(final String name, final Map<String, Object> params);
    }
}
