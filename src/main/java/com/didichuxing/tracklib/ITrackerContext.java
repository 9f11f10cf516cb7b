/*
 * Getters the tracker reads from the host: token and driver id, type codes, country, coordinate
 * system, source app and app credentials.
 */
package com.didichuxing.tracklib;

/**
 * The driver and session that the host app hands to the security tracker.
 */
public interface ITrackerContext {
    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();

    String getAppKey();

    String getAppSecret();
}
