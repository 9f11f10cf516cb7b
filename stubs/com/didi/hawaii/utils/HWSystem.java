// Stand-in for the navigation engine's system clock helper (outside code).
package com.didi.hawaii.utils;

public final class HWSystem {
    private HWSystem() {
    }

    /** Current time in milliseconds, from the system clock. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
