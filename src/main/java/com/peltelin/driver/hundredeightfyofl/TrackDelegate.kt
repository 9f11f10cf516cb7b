/*
 * Forwards tracking calls from the dynamic library to TrackService, passing event names and
 * parameter maps through as received.
 */
package com.peltelin.driver.hundredeightfyofl

import com.didi.sdk.business.api.TrackService
import com.lorretro.libdynamic.track.DynamicTracker

class TrackDelegate : DynamicTracker.TrackerDelegate {
    override fun trackEvent(name: String, params: MutableMap<String, Any>?) {
        TrackService.getInstance().trackEvent(name, params)
    }

    override fun trackSampleEvent(eventId: String, params: Map<String, Any>?, sampleRate: Float) {
        TrackService.getInstance().trackSampleEvent(eventId, params, 1.0f)
    }
}
