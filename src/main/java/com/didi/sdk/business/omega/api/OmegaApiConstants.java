/*
 * Records build information for the omega API module: a release build with debugging off, the
 * kfArmAll flavor, version 1 named 1.0, and the hh prefix.
 */
package com.didi.sdk.business.omega.api;

public final class OmegaApiConstants {
    /**
     * Build info
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.sdk.business.omega.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "kfArmAll";
    public static final String FLAVOR_BASE = "kf";
    public static final String FLAVOR_ARM_ALL = "armAll";
    public static final String FLAVOR_VARIANT = "kf";
    /**
     * These primitive and String constants are copied into calling classes when those are
     * compiled.
     */
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    /**
     * Project definition
     */
    public static final String PROJECT_PREFIX = "hh";


}
