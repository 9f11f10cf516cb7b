/*
 * Reads the screen height from the system Resources, independent of any activity or window.
 */
package com.didi.sdk.util;

import android.content.res.Resources;

public class SystemUtil {

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
