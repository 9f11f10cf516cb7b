/*
 * Holds the same fixed constants as the other module config classes, with PACKAGE_NAME naming this
 * api package.
 */
package com.didi.sdk.foundation.permission.api;

public final class PermissionApiConfig {
    public static final String VERSION_NAME = "1.0";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.permission.api";
    public static final int DEFAULT_SOURCE = 1;
    public static final String CHANNEL_HH = "hh";
    public static final String KF_KEY = "kf";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String KF_ID = "kf";
    public static final boolean DEBUG = false;
    /**
     * BUILD_TYPE and DEBUG are fixed at release and false, and nothing can change them at run
     * time.
     */
    public static final String BUILD_TYPE = "release";
    public static final String ARM_ALL = "armAll";
}
