/*
 * Sends two logout tracking events through the shared TrackApi instance, one with a scene code and
 * optional params, one with no data.
 */
package com.didi.sdk.foundation.passport.track

import com.didi.sdk.business.api.TrackApi

class PassportTrackUtil {

    companion object {
        //日志
        @JvmStatic
        fun trackLogoutEvent(scene: Int, params: String? = null) {
            // A null params is still put into the map as an entry.
            TrackApi.getInstance().trackEvent("tech_kickoff_report", mutableMapOf<String, Any?>("scene" to scene, "params" to params))
        }

        //日志
        @JvmStatic
        fun trackLogoutSucceedEvent() {
            TrackApi.getInstance().trackSimpleEvent("hh_driver_login_en")
        }
    }


}
