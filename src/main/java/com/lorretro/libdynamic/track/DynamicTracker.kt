/*
 * Holds the app's tracking delegate in a global property.
 */
package com.lorretro.libdynamic.track

/** The library's events, tracked through the app's delegate. */
object DynamicTracker {
    var trackDelegate: TrackerDelegate? = null

    /**
     * Passes a mutable copy, so the delegate may change it without touching the caller's map;
     * without a delegate the event is dropped.
     */
    internal fun trackEvent(name: String, params: Map<String, Any>) {
        trackDelegate?.trackEvent(name, params.toMutableMap())
    }

    interface TrackerDelegate {
        fun trackEvent(name: String, params: MutableMap<String, Any>?)
        fun trackSampleEvent(eventId: String, params: Map<String, Any>?, sampleRate: Float)
    }
}
