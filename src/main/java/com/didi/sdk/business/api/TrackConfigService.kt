/*
 * Lets code outside the app's start supply a tracking config by replacing the shared instance with
 * a subclass that overrides getConfig.
 */
package com.didi.sdk.business.api

import android.app.Application

/**
 * A tracking config handed in from outside the app's start (set with [setInstance]); null, the
 * default, lets the start build its own.
 */
open class TrackConfigService {

    /**
     * The base returns null for any app; a subclass set through setInstance returns a real config.
     */
    open fun getConfig(app: Application): OmegaConfig? = null

    companion object {
        /**
         * Replaced wholesale by setInstance. Any getInstance call after that returns the
         * replacement.
         */
        private var service = TrackConfigService()

        @JvmStatic
        fun getInstance(): TrackConfigService = service

        @JvmStatic
        fun setInstance(service: TrackConfigService) {
            this.service = service
        }
    }
}
