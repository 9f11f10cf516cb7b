/*
 * Reads through to LocationSdkManager on every call and keeps no state of its own, so each result
 * is what the manager holds at that moment.
 */
package com.didi.sdk.business.api;

import android.location.Location;

/**
 * The driver's last position and city, as the location SDK has them.
 */
public class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    public Location getLastLocation() {
        return LocationSdkManager.getInstance().getLastLocation();
    }

    /** 0 before the first position. */
    public double getLatitude() {
        Location location = getLastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        // Same rule as the latitude: 0 until the engine has a position.
        Location location = getLastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public String getCityName() {
        // Null until the first successful city update.
        return LocationSdkManager.getInstance().getCityName();
    }
}
