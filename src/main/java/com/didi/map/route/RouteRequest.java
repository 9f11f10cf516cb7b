/*
 * Groups the inputs of one route request as public fields. Only payload is explicitly initialised,
 * to null, and the rest take Java defaults.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.RouteOptions;

import java.util.List;

/**
 * Route request parameters.
 */
public class RouteRequest {
    public LatLng origin;
    public LatLng destination;
    public List<LatLng> waypoints;
    public int priority;
    public float tolerance;
    public float speedLimit;
    public int maxRoutes;
    public RouteOptions options;
    public String profile;
    public byte[] payload = null;
}
