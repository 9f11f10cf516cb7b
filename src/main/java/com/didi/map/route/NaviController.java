/*
 * Declares the contract a navigation controller adds on top of NaviBase: starting, pausing,
 * resuming and ending guidance; feeding in guide bytes, a JsonResult or a JsonPayload; binding to
 * a map view; and driving the camera, overlays, display toggles and listeners. Route geometry
 * comes in as lists of LatLng. Longer overloads add MarkerOptions, a mode int and, in the longest
 * form, a ProgressCallback. Outcomes go back through the listener setters and the nested
 * ResultCallback rather than through return values.
 */
package com.didi.map.route;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapStyle;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.Overlay;
import com.didi.map.route.listener.CameraListener;
import com.didi.map.route.listener.GuideListener;
import com.didi.map.route.listener.RouteInfoListener;
import com.didi.map.route.listener.TrafficListener;
import com.didi.navi.outer.NaviBase;
import com.didi.navi.outer.json.JsonPayload;
import com.didi.navi.outer.json.JsonResult;
import com.didi.navi.outer.navigation.EventListener;
import com.didi.navi.outer.navigation.ErrorListener;
import com.didi.navi.outer.navigation.NavOptions;
import com.didi.navi.outer.navigation.NavParams;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.StateListener;

import java.util.List;

/**
 * Controller for navigation.
 */
public interface NaviController extends NaviBase {
    // Navigation control
    void startGuide();
    void stopNavigation();
    void pauseGuide();
    void resumeGuide();
    void finishGuide();
    void setFollowMode(boolean follow);
    boolean isFollowMode();

    // State queries
    boolean isStarted();
    boolean isRerouting();
    boolean isOffRoute();

    void resetRoute();
    void clearRoute();

    // Data injection
    void setGuideData(byte[] data);
    /**
     * Accepts the JsonResult type that RouteCallback.request returns. applyResponse below takes a
     * JsonPayload instead.
     */
    void applyJson(JsonResult result);
    void setRouteInfoListener(RouteInfoListener listener);

    // View
    void attachView(MapView view);
    void bindMapView(MapView view);
    /**
     * NaviMapView declares this exact signature, so a class that implements both interfaces needs
     * only one method for it.
     */
    void attachTo(DidiMap map, boolean flag);
    void refreshView();
    void refreshOverlay();

    // Camera
    void moveCamera(DidiMap map, LatLng center, float zoom);
    void setCenter(LatLng center, float zoom);

    // Overlays
    void addMarker(Overlay marker);
    void setStartPoint(LatLng point);
    void setWaypoints(List<LatLng> points);
    void removeOverlay(Overlay overlay);
    void clearOverlays();

    // Style
    void setTrafficPath(List<LatLng> points);
    void setNightMode(boolean night);
    void setTrafficVisible(boolean visible);
    void setRoadNameVisible(boolean visible);
    void setGuideTextVisible(boolean visible);
    void setRemainingTimeVisible(boolean visible);
    void setDistanceVisible(boolean visible);
    void setStyleName(String name);
    String getRoadName();

    // Simulation
    boolean isSimulating();
    void setSpeedFactor(float factor);

    void setLoading(boolean loading);

    void updateCamera();

    /**
     * Registers the ResultCallback declared at the end of this interface, which receives a success
     * flag together with a NaviRoute.
     */
    void setResultCallback(ResultCallback callback);

    void setPathPoints(List<LatLng> points);

    void setCompassMode(boolean enabled);

    void setSoundEnabled(boolean enabled);
    boolean isRouteValid();

    int getTrafficLevel(int index);
    void setTrafficLevel(int level);

    void setRouteIndex(int index);
    void setAutoRefresh(boolean enabled);
    long getElapsedTime();

    /**
     * Still part of the contract despite the annotation, so every implementation must provide it,
     * and callers get a deprecation warning. isAutoZoom is declared separately without the
     * annotation.
     */
    @Deprecated
    void setAutoZoom(boolean enabled);

    // Response handling
    void applyResponse(JsonPayload payload);
    void setNavigationParam(NavParams params);
    void setRouteOptions(NavOptions options);
    void highlightRoute(NaviRoute route, boolean focus);

    void clearGuideText();

    boolean isIndexValid(int index);

    void setViewSize(int width, int height);
    void setViewPadding(int top, int right, int bottom, int left);
    boolean isNearRoute(LatLng point);
    boolean isHighConfidence();
    void setMute(boolean mute);
    void setTag(String tag);
    void setEnabled(boolean enabled);

    void setMode(int mode);
    boolean isAutoZoom();


    void setZoomLevel(int level);
    /**
     * Each measure overload adds one argument to the one before: points only, then markers, then
     * an int mode. Each returns the result as a float.
     */
    float measureDistance(List<LatLng> points);
    long getRemainingTime();
    float measureWithMarkers(List<LatLng> points, List<MarkerOptions> markers);
    float measureWithMode(List<LatLng> points, List<MarkerOptions> markers, int mode);

    MapStyle getMarkerStyle();
    int getCurrentIndex();
    void setData(byte[] data);

    void setFlags(boolean flag1, boolean flag2);
    boolean hasRouteAt(int offset);
    void release();

    LatLng getLastPosition();
    boolean isMoving();
    long getTotalDistance();
    /**
     * Follows the same widening pattern as the measure methods, ending with a form that also takes
     * a ProgressCallback.
     */
    void setPoints(List<LatLng> points);
    void setPointsWithMarkers(List<LatLng> points, List<MarkerOptions> markers);
    void setPointsWithMode(List<LatLng> points, List<MarkerOptions> markers, int mode);
    void setPointsWithCallback(List<LatLng> points, List<MarkerOptions> markers, int mode, ProgressCallback callback);

    int getRouteCount();
    void clearListeners();
    NaviRoute getCurrentRoute();
    void setRouteEnabled(boolean enabled);
    int getRouteOffset(int index);

    /**
     * Each setter takes exactly one listener type, so implementations can keep one reference per
     * kind.
     */
    void setEventListener(EventListener listener);
    void setErrorListener(ErrorListener listener);
    void setStateListener(StateListener listener);
    void setGuideListener(GuideListener listener);
    void setCameraListener(CameraListener listener);
    void setTrafficListener(TrafficListener listener);

    /**
     * Has a single abstract method, so a lambda can implement it. The progress value arrives as a
     * float.
     */
    interface ProgressCallback {
        void onProgress(float progress);
    }

    /**
     * Has a single abstract method, so a lambda can implement it. It reports both a boolean
     * outcome and the NaviRoute it concerns.
     */
    interface ResultCallback {
        void onResult(boolean success, NaviRoute route);
    }
}
