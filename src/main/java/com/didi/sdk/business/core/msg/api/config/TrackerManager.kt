/*
 * One process-wide slot for a tracker delegate; it is volatile, so later reads on any thread
 * return the last one set, and it is null until set.
 */
package com.didi.sdk.business.core.msg.api.config

/** Holds the tracker delegate that the message centre tracks through. */
object TrackerManager {

    @Volatile
    private var tracker: MsgTracker.ITrackerDelegate? = null

    @JvmStatic
    fun setTracker(tracker: MsgTracker.ITrackerDelegate?) {
        this.tracker = tracker
    }

    @JvmStatic
    fun getTracker(): MsgTracker.ITrackerDelegate? = tracker
}
