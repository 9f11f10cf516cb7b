/*
 * Tests whether an activity is gone; the two checks give the same answer.
 */
package com.didi.sdk.tools.utils

import android.app.Activity

object ActivityUtils {

    /** True for no activity, or one that is finishing or destroyed. */
    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * Only delegates, so it answers exactly as isActivityDestroyed.
     */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = isActivityDestroyed(activity)
}
