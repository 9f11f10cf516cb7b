/*
 * Describes one route stretch by its start and end index, its type and its endpoints.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;

public class RouteSegment {
    public int startIndex;
    public int endIndex;
    public int segmentType;
    public LatLng startPoint;
    public LatLng endPoint;
}
