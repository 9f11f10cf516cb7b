package com.didi.map.route.listener;

/**
 * Listener that NaviController takes; no implementation of the controller calls it yet.
 */
public interface TrafficListener {
}
