/*
 * A namespace for the tracker delegate interface that TrackerManager holds.
 */
package com.didi.sdk.business.core.msg.api.config

/** The message centre's tracking, through the delegate the host hands in. */
object MsgTracker {

    interface ITrackerDelegate {
        fun trackEvent(eventId: String, params: Map<String, Any?>?)
    }
}
