/*
 * Fixes build information for the location API module as compile-time constants: a release build
 * with debugging off, version 1 named 1.0, and the hh project prefix.
 */
package com.didi.sdk.business.location.api;

public final class LocationApiConstants {
    /**
     * Build info
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.sdk.business.location.api";
    public static final String BUILD_TYPE = "release";
    /**
     * Joins FLAVOR_BASE and FLAVOR_ARM_ALL into a single flavor name.
     */
    public static final String FLAVOR = "kfArmAll";
    public static final String FLAVOR_BASE = "kf";
    public static final String FLAVOR_ARM_ALL = "armAll";
    public static final String FLAVOR_VARIANT = "kf";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    /**
     * Project definition
     */
    public static final String PROJECT_PREFIX = "hh";


}
