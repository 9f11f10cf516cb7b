/*
 * Declares the contract for a map view that shows navigation routes on top of NaviBase. It covers
 * onResume, onPause and onDestroy hooks; binding to a DidiMap or MapView; turning a RouteInfo into
 * a NaviRoute and highlighting routes; overlays, animation, camera, style, labels, geometry,
 * viewport and cache. Several methods share exact signatures with NaviController, so one class can
 * implement both interfaces.
 */
package com.didi.map.route;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapStyle;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.Overlay;
import com.didi.navi.outer.NaviBase;
import com.didi.navi.outer.NaviListener;
import com.didi.navi.outer.json.JsonPayload;
import com.didi.navi.outer.navigation.NavOptions;
import com.didi.navi.outer.navigation.NavParams;
import com.didi.navi.outer.navigation.NaviGuideListener;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

public interface NaviMapView extends NaviBase {
    // Lifecycle
    void onResume();
    void onPause();
    void onDestroy();

    // Map attachment
    void attachTo(DidiMap map, boolean saveState);
    void bindMap(DidiMap map, boolean flag);
    void attachView(MapView view);
    void bindMapView(MapView view);

    // Route operations
    NaviRoute buildRoute(RouteInfo info);
    void rotateTo(LatLng center, int duration, int angle, float tilt);
    /**
     * Takes one selected route plus a list of others, unlike highlightRoute, which takes a single
     * route and a focus flag.
     */
    void highlightRoutes(NaviRoute selected, List<NaviRoute> others);
    void highlightRoute(NaviRoute route, boolean focus);
    void clearRoute();
    boolean isFollowing();

    // Overlay operations
    void addOverlay(Overlay overlay);
    void removeOverlay(Overlay overlay);
    void clearHighlight();

    // Animation
    void setAnimated(boolean enable);
    void startAnimation();
    void stopAnimation();
    long getDuration();

    // Callback
    void setNaviListener(NaviListener listener);
    void setMapListener(DidiMap.OnMapLoadedListener listener);
    void setNaviListener(NaviGuideListener listener);

    // Camera
    void moveCamera(DidiMap map, LatLng center, float zoom);
    void zoomTo(LatLng center, float zoom, int duration);
    int getZoom();
    void setTilted(boolean enable);
    void setCompassEnabled(boolean enable);
    boolean isCompassEnabled();

    // Style
    MapStyle getRouteStyle();
    void setRouteColor(int color);
    void setStyleName(String name);
    boolean isNightMode();
    void setMapType(int type);

    // Response handling
    void setNavigationParam(NavParams params);
    void setRouteOptions(NavOptions options);
    void setRouteData(byte[] bytes);
    void applyResponse(JsonPayload payload);

    // Labels
    void setLabels(List<String> labels);
    void setLabelsVisible(boolean visible);
    void clearLabels();

    // Geometry
    void setSmoothing(boolean enable);
    float calcPathLength(List<LatLng> points);
    float measureWithMarkers(List<LatLng> points, List<MarkerOptions> markers);
    void setPolyline(List<LatLng> points);
    void setWaypoints(List<LatLng> points);
    void setPolylineWithMarkers(List<LatLng> points, List<MarkerOptions> markers);
    boolean isNearRoute(LatLng point);

    // Viewport
    void setMargins(int left, int top, int right, int bottom);
    /**
     * Takes only left and top, unlike setMargins, which takes four sides.
     */
    void setPadding(int left, int top);
    void setMode(int mode);
    void resetView();

    // Data refresh
    void refresh();
    void setRefreshing(boolean flag);
    void setScrollEnabled(boolean enable);

    // State queries
    boolean isLoaded();
    boolean isRouteShown();
    void setVisible(boolean visible);
    void setEnabled(boolean enabled);

    // Car
    LatLng getCarPosition();
    void updateCamera();

    /**
     * Deprecated here but declared without the annotation in NaviController, where it has the same
     * signature.
     */
    @Deprecated
    void setCenter(LatLng center, float zoom);

    // Screen points
    List<DoublePoint> getScreenPoints();

    // Cache
    void setCacheEnabled(boolean enable);
    void clearCache();

    void resetCamera();

    boolean hasStyle(String name);

    // Route tag
    void setTag(String tag);
    /**
     * Extends setTag with an int flag.
     */
    void setRouteTag(String tag, int flag);
}
