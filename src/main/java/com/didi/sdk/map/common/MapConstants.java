/*
 * Gathers compile-time constants for the map library: its version and package name, the POI
 * service address, the build type, two switches both set to false, and empty-string and -1
 * defaults.
 */
package com.didi.sdk.map.common;

public final class MapConstants {
    public static final String VERSION = "1.1.75";

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.map.common";
    
    public static final String POI_SERVICE_URL = "https://poi.map.service.example/poiservice";

    public static final String EMPTY_VALUE = "";
    
    public static final int NO_VALUE = -1;
    
    public static final String BUILD_TYPE = "release";
    
    public static final boolean FEATURE_FLAG = false;
    
    public static final boolean MOCK_ENABLED = false;
}
