/*
 * Holds a process-wide on/off flag with static accessors, plus map, version, debug and status-code
 * constants.
 */
package com.sdk.poibase;

public class MapConfig {
    /**
     * Static and unsynchronized; it stays false until setEnabled is called.
     */
    private static boolean enabled = false;
    public static final String MAP_DEFAULT = "map_default";
    public static final String VERSION_LATEST = "1.0.2";
    public static final String VERSION_PREVIOUS = "1.0.1";

    public static final boolean DEBUG = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        MapConfig.enabled = enabled;
    }


    public class StatusCode {
        public final static int CODE_310 = 310;
        public final static int CODE_362 = 362;
        public final static int CODE_666 = 666;
    }
}
