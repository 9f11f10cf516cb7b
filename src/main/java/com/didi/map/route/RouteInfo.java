/*
 * Holds one route's data in public fields. points and segments start as null, while sections,
 * viaPoints, pathPoints and timestamps start as empty lists. lastIndex starts at -1, and
 * selectedIndex and pointCount start at 0.
 */
package com.didi.map.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo {
    public static final int INVALID_ID = -1;

    public ArrayList<LatLng> points;
    public ArrayList<RouteSegment> segments;
    public ArrayList<RouteSectionWithName> sections = new ArrayList<>();
    public ArrayList<LatLng> viaPoints = new ArrayList<>();
    public ArrayList<LatLng> pathPoints = new ArrayList<>();
    public ArrayList<Long> timestamps = new ArrayList<>();
    public String routeName;
    public int routeId;
    public int lastIndex = -1;
    public int selectedIndex = 0;
    public int pointCount = 0;
    public boolean rerouted = false;
    public LatLng anchor = null;
}
