/*
 * Declares onStart and onFinish hooks, a request method that turns NavParams, an origin, waypoints
 * and a RequestHeader into a JsonResult, and a getSpec method.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.JsonResult;
import com.didi.navi.outer.navigation.NavParams;
import com.didi.navi.outer.navigation.RouteSpec;

import java.util.List;

/**
 * Callback interface for route events
 */
public interface RouteCallback {
    void onStart();
    void onFinish();
    JsonResult request(NavParams param, LatLng origin, List<LatLng> waypoints, RequestHeader header);
    RouteSpec getSpec();
}
