/*
 * Holds one mutable snapshot of navigation state in public fields. Many numeric fields start at -1
 * rather than 0, and timestamp is read from HWSystem.currentTime() when the object is built.
 * Callers fill a snapshot directly, through setLatLng, or by copying another one with copyFrom.
 */
package com.didi.map.hundredeightfyofl;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

public class NavSnapshot {
    public static final int TYPE_IDLE = 0;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_ACTIVE = 2;

    public int routeId = -1;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double speed = 0.0;
    public double accuracy = 0.0;
    @Deprecated
    public double altitude = 0.0;
    public double bearing = 0.0;
    public double remainingDistance = 0.0;
    public int mode = 0;
    public String roadName = null;
    public String laneInfo = null;
    public String guideText = null;
    public long elapsedTime = 0L;
    /**
     * Set once at construction. copyFrom later overwrites it with the source's value.
     */
    public long timestamp = HWSystem.currentTime();
    /**
     * This field and the others below that start at -1 keep that value until they are assigned or
     * copied over.
     */
    public float progressRatio = -1.0f;
    public float headingOffset = -1.0f;
    public int laneCount = -1;
    public int flags = 0;
    public int nextTurnIndex = -1;
    public double turnDistance = -1.0;
    public double remainingTime = -1.0;
    public float signalLevel = -1.0f;
    public float confidence = -1.0f;
    public int zoneId = -1;

    /**
     * Assigns each field from src one at a time. The String fields then share the same objects as
     * src, and altitude is not assigned, so it keeps this snapshot's value. A null src throws
     * NullPointerException on the first read.
     */
    public void copyFrom(NavSnapshot src) {
        this.routeId = src.routeId;
        this.latitude = src.latitude;
        this.longitude = src.longitude;
        this.speed = src.speed;
        this.accuracy = src.accuracy;
        this.bearing = src.bearing;
        this.mode = src.mode;
        this.laneInfo = src.laneInfo;
        this.roadName = src.roadName;
        this.guideText = src.guideText;
        this.remainingDistance = src.remainingDistance;
        this.elapsedTime = src.elapsedTime;
        this.laneCount = src.laneCount;
        this.headingOffset = src.headingOffset;
        this.progressRatio = src.progressRatio;
        this.nextTurnIndex = src.nextTurnIndex;
        this.timestamp = src.timestamp;
        this.turnDistance = src.turnDistance;
        this.remainingTime = src.remainingTime;
        this.signalLevel = src.signalLevel;
        this.confidence = src.confidence;
        this.zoneId = src.zoneId;
    }

    /**
     * Takes only latitude and longitude from in and leaves every other field unchanged. A null
     * argument throws NullPointerException.
     */
    public void setLatLng(LatLng in) {
        this.latitude = in.latitude;
        this.longitude = in.longitude;
    }
}
