/*
 * Collects launch, map, location and pin timing marks, plus some coordinates and codes, into one
 * process-wide map, then sends them as a single Omega event named map_element_show_time. Each
 * record method writes its keys only while its guard key is still absent, so the first value wins
 * until reset clears the map. recordAnnotationUpdate ends by calling reportEvent, which fills
 * missing time keys with -1 and tracks the event once per reset cycle. All instance methods
 * synchronize on the singleton, so calls from several threads do not interleave.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

// 地图元素展示耗时统计

public class PoiPerformanceTracker {

    /**
     * Attribute keys of the tracked event; each record method stores its values under these keys.
     */
    public static final String LOC_FIRST_CALLBACK_TIME = "loc_first_callback_time";
    public static final String LOCATIONPOI_REQUEST_TIME = "locationpoi_request_time";
    public static final String COLD = "cold";
    public static final String ANNOTATION_UPDATE_LNG = "annotation_update_lng";
    public static final String MAP_CREATE_TIME = "map_create_time";
    public static final String PIN_RESPONSE_STATE = "pin_response_state";
    public static final String BUBBLE_SHOW_TIME = "bubble_show_time";
    public static final String LOC_FIRST_SHOW_LNG = "loc_first_show_lng";
    public static final String LOC_FIRST_SHOW_TIME = "loc_first_show_time";
    public static final String PRODUCTID = "productid";
    public static final String LOCATIONPOI_RESPONSE_TIME = "locationpoi_response_time";
    public static final String MAP_INITIALIZE_TIME = "map_initialize_time";
    public static final String MAP_VENDOR = "map_vendor";
    public static final String ANNOTATION_UPDATE_LAT = "annotation_update_lat";
    public static final String MAINACTIVITY_CREATE_TIME = "mainactivity_create_time";
    public static final String MAPVIEW_ADJUST_END_TIME = "mapview_adjust_end_time";
    public static final String LOC_START_TIME = "loc_start_time";
    public static final String PIN_RESPONSE_LAT = "pin_response_lat";
    public static final String PIN_RESPONSE_TIME = "pin_response_time";
    public static final String APP_LAUNCH_TYPE = "app_launch_type";
    public static final String LOC_FIRST_SHOW_LAT = "loc_first_show_lat";
    public static final String MAP_SHOW_TIME = "map_show_time";
    public static final String PIN_RESPONSE_LNG = "pin_response_lng";
    public static final String PIN_REQUEST_LAT = "pin_request_lat";
    public static final String PIN_REQUEST_TIME = "pin_request_time";
    public static final String MAPFRAGMENT_CREATE_TIME = "mapfragment_create_time";
    public static final String MAPVIEW_ADJUST_COUNT = "mapview_adjust_count";
    public static final String BUBBLE_ETA_SHOW_TIME = "bubble_eta_show_time";
    public static final String LOC_FIRST_ERR_CODE = "loc_first_err_code";
    public static final String MAINACTIVITY_ONSTART_TIME = "mainactivity_onstart_time";
    public static final String BUBBLE_ETA_SHOW_CONTENT = "bubble_eta_show_content";
    public static final String PIN_RESULT_LAT1 = "pin_result_lat1";
    public static final String PIN_RESULT_LAT2 = "pin_result_lat2";
    public static final String PIN_RESULT_LAT3 = "pin_result_lat3";
    public static final String PIN_RESULT_LNG3 = "pin_result_lng3";
    public static final String PIN_RESULT_LNG2 = "pin_result_lng2";
    public static final String ADD_PRODUCTID_TIME = "add_productid_time";
    public static final String PIN_RESULT_LNG1 = "pin_result_lng1";
    public static final String HOT = "hot";
    public static final String PIN_REQUEST_LNG = "pin_request_lng";
    public static final String LOCATIONPOI_RESPONSE_CODE = "locationpoi_response_code";
    public static final String LOC_FIRST_ERR_TIME = "loc_first_err_time";
    public static final String APP_LAUNCH_TIME = "app_launch_time";
    public static final String ANNOTATION_UPDATE_TIME = "annotation_update_time";
    public static final String SPLASH_START_TIME = "splash_start_time";
    public static final String INTERNAL_MAP_INITIALIZED_TIME = "internal_map_initialized_time";
    private static PoiPerformanceTracker instance;
    /**
     * Set once the event is tracked and cleared only by reset, so reportEvent sends at most once
     * between resets.
     */
    private boolean _eventReported = false;
    /**
     * Holds mixed value types: Long times, Double coordinates, Integer codes and the String launch
     * type, plus the Integer -1 placeholders added by reportEvent.
     */
    private Map<String, Object> _timings = new HashMap<>();

    private PoiPerformanceTracker() {
    }

    /**
     * Lazily creates the single tracker; it is synchronized on the class so that two first calls
     * cannot create two instances.
     */
    public static synchronized PoiPerformanceTracker getInstance() {
        if (null == instance) {
            instance = new PoiPerformanceTracker();
        }

        return instance;
    }

    /**
     * Logs every call but stores only the first time for each key. Unlike the other record
     * methods, the check uses containsKey, so a key that already holds any value, including a -1
     * placeholder, is kept.
     */
    public synchronized void recordTime(final String pt) {
        long now = System.currentTimeMillis();

        PoiLogger.log("Track", "%s=%s", pt, now);

        if (!_timings.containsKey(pt)) {
            _timings.put(pt, now);
        }
    }

    public synchronized void ensureReady() {
        if (_timings == null) {
            return;
        }
    }

    /**
     * The guard reads APP_LAUNCH_TYPE, so passing a null type stores null and lets a later call
     * overwrite both the type and the time.
     */
    public synchronized void recordAppLaunch(String type) {
        if (null == _timings.get(APP_LAUNCH_TYPE)) {
            _timings.put(APP_LAUNCH_TYPE, type);
            _timings.put(APP_LAUNCH_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreate() {
        if (null == _timings.get(MAP_CREATE_TIME)) {
            _timings.put(MAP_CREATE_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (null == _timings.get(MAP_INITIALIZE_TIME)) {
            _timings.put(MAP_INITIALIZE_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (null == _timings.get(MAP_SHOW_TIME)) {
            _timings.put(MAP_SHOW_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapVendor(int vendorCode) {
        if (null == _timings.get(MAP_VENDOR)) {
            _timings.put(MAP_VENDOR, vendorCode);
        }
    }

    /**
     * Only the longitude key is checked, but the three values are written together, so the
     * latitude and time always come from the same first call.
     */
    public synchronized void recordLocFirstShow(double lng, double lat) {
        if (null == _timings.get(LOC_FIRST_SHOW_LNG)) {
            _timings.put(LOC_FIRST_SHOW_LNG, lng);
            _timings.put(LOC_FIRST_SHOW_LAT, lat);
            _timings.put(LOC_FIRST_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Stores the caller's timeMs instead of reading the clock, so the mark holds whatever moment
     * the caller measured.
     */
    public synchronized void recordPinRequest(double lng, double lat, long timeMs) {
        if (null == _timings.get(PIN_REQUEST_LNG)) {
            _timings.put(PIN_REQUEST_LNG, lng);
            _timings.put(PIN_REQUEST_LAT, lat);
            _timings.put(PIN_REQUEST_TIME, timeMs);
        }
    }

    /**
     * Keeps only the first response; state is stored as an Integer alongside the position and the
     * caller-supplied time.
     */
    public synchronized void recordPinResponse(double lng, double lat, int state, long timeMs) {
        if (null == _timings.get(PIN_RESPONSE_LNG)) {
            _timings.put(PIN_RESPONSE_LNG, lng);
            _timings.put(PIN_RESPONSE_LAT, lat);
            _timings.put(PIN_RESPONSE_STATE, state);
            _timings.put(PIN_RESPONSE_TIME, timeMs);
        }
    }

    /**
     * Guarded by the latitude key, unlike the request and response methods, which check longitude.
     * The three result slots are independent, so recording result 2 does not need result 1.
     */
    public synchronized void recordPinResult1(double lng, double lat) {
        if (null == _timings.get(PIN_RESULT_LAT1)) {
            _timings.put(PIN_RESULT_LAT1, lat);
            _timings.put(PIN_RESULT_LNG1, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (null == _timings.get(PIN_RESULT_LAT2)) {
            _timings.put(PIN_RESULT_LAT2, lat);
            _timings.put(PIN_RESULT_LNG2, lng);
        }
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (null == _timings.get(PIN_RESULT_LAT3)) {
            _timings.put(PIN_RESULT_LAT3, lat);
            _timings.put(PIN_RESULT_LNG3, lng);
        }
    }

    /**
     * Records the first annotation position and time, then reports every time, even on later calls
     * that store nothing new. Because reportEvent sends only once, those later calls just refill
     * placeholders.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long timeMs) {
        if (null == _timings.get(ANNOTATION_UPDATE_LNG)) {
            _timings.put(ANNOTATION_UPDATE_LNG, lng);
            _timings.put(ANNOTATION_UPDATE_LAT, lat);
            _timings.put(ANNOTATION_UPDATE_TIME, timeMs);
        }
        reportEvent();
    }

    /**
     * Stores the first product id together with the moment it was added.
     */
    public synchronized void recordProductId(int productId) {
        if (null == _timings.get(PRODUCTID)) {
            _timings.put(PRODUCTID, productId);
            _timings.put(ADD_PRODUCTID_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstError(int errorCode) {
        if (null == _timings.get(LOC_FIRST_ERR_CODE)) {
            _timings.put(LOC_FIRST_ERR_CODE, errorCode);
            _timings.put(LOC_FIRST_ERR_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int state) {
        if (null == _timings.get(LOCATIONPOI_RESPONSE_CODE)) {
            _timings.put(LOCATIONPOI_RESPONSE_CODE, state);
            _timings.put(LOCATIONPOI_RESPONSE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Empties all marks and allows the next reportEvent to send again. Without it, a second
     * session's marks are dropped, because every guard key is already set.
     */
    public synchronized void reset() {
        _timings.clear();
        _eventReported = false;
    }

    // 缺失的时间点补 -1 后，只上报一次埋点
    public synchronized void reportEvent() {
        // Placeholders are written before the reported check and stay in the map, which blocks any
        // mark not yet taken. For example, if the report runs before recordMapCreate,
        // MAP_CREATE_TIME already holds -1 and the later call stores nothing until reset.
        if (_timings.get(MAP_CREATE_TIME) == null) {
            // -1 is boxed as an Integer, while real times are Long values.
            _timings.put(MAP_CREATE_TIME, -1);
        }

        if (_timings.get(MAP_INITIALIZE_TIME) == null) {
            _timings.put(MAP_INITIALIZE_TIME, -1);
        }

        if (_timings.get(LOC_FIRST_SHOW_TIME) == null) {
            _timings.put(LOC_FIRST_SHOW_TIME, -1);
        }

        if (_timings.get(MAP_SHOW_TIME) == null) {
            _timings.put(MAP_SHOW_TIME, -1);
        }

        if (_timings.get(PIN_REQUEST_TIME) == null) {
            _timings.put(PIN_REQUEST_TIME, -1);
        }

        if (_timings.get(PIN_RESPONSE_TIME) == null) {
            _timings.put(PIN_RESPONSE_TIME, -1);
        }

        if (_timings.get(ANNOTATION_UPDATE_TIME) == null) {
            _timings.put(ANNOTATION_UPDATE_TIME, -1);
        }

        if (_timings.get(ADD_PRODUCTID_TIME) == null) {
            _timings.put(ADD_PRODUCTID_TIME, -1);
        }

        if (_timings.get(LOC_FIRST_ERR_TIME) == null) {
            _timings.put(LOC_FIRST_ERR_TIME, -1);
        }

        if (_timings.get(INTERNAL_MAP_INITIALIZED_TIME) == null) {
            _timings.put(INTERNAL_MAP_INITIALIZED_TIME, -1);
        }

        // Example: recordMapCreate at time 1000, then recordAnnotationUpdate, sends
        // map_create_time=1000 with -1 for the other missing times. Any later call finds
        // _eventReported true and sends nothing.
        if (!_eventReported) {
            Event event = Omega.newEvent("map_element_show_time");
            // The whole map is passed as attributes, including coordinates and codes, which are
            // never filled with placeholders.
            event.putAllAttrs(_timings);
            event.putNetType();
            Omega.trackEvent(event);
            _eventReported = true;
        }
    }
}
