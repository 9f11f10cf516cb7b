/*
 * init may be called again, and the newest config replaces the old one.
 */
package com.didi.sdk.business.api

import com.didi.map.sug.business.data.SugDriverInfo

/** The map SDK's set-up; its requests take the driver's parameters from the config's provider when made. */
class MapSdk private constructor() {

    private var config: MapConfig? = null

    fun init(config: MapConfig) {
        this.config = config
    }

    /**
     * Null before init or without a provider. Otherwise the provider runs on every call, on the
     * caller's thread.
     */
    fun getDriverInfo(): SugDriverInfo? = config?.driverInfoProvider?.invoke()

    companion object {
        private val INSTANCE = MapSdk()

        @JvmStatic
        fun getInstance(): MapSdk = INSTANCE
    }
}
