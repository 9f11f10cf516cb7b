/*
 * Forwards events to OmegaTracker through one shared instance. It drops events that have no id,
 * and thins sampled events at random before forwarding them.
 */
package com.didi.sdk.business.api

import kotlin.random.Random

/**
 * The app's event tracking facade over [OmegaTracker]; the other tracking names of the app are
 * this service too.
 */
class TrackService private constructor() {

    fun trackEvent(eventId: String?, attrs: Map<String, *>?) {
        // A null eventId is dropped without a trace, and attrs may be null.
        if (eventId != null) {
            OmegaTracker.getInstance().trackEvent(eventId, attrs)
        }
    }

    /** Tracks the event with the probability [rate] (0 to 1). */
    fun trackSampleEvent(eventId: String, attrs: Map<String, *>?, rate: Float) {
        // nextFloat is in [0, 1). A rate of 0.25 keeps about one event in four, 0 keeps none, and
        // 1 or more keeps every event.
        if (Random.nextFloat() < rate) {
            trackEvent(eventId, attrs)
        }
    }

    fun trackSimpleEvent(eventId: String) = trackEvent(eventId, null)

    companion object {
        private val INSTANCE = TrackService()

        @JvmStatic
        fun getInstance(): TrackService = INSTANCE

        // The same object as getInstance, under a second name.
        @JvmStatic
        fun get(): TrackService = INSTANCE
    }
}

/**
 * Both aliases name the same class, so code written against either one uses TrackService.
 */
typealias TrackServices = TrackService
typealias TrackApi = TrackService
