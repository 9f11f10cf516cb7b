/*
 * Immutable settings built through Builder and read by LocationSdkManager. The listener decides
 * when positions are reported and supplies the city update's URL, interval and retries.
 */
package com.didi.sdk.business.api

import android.app.Application
import com.didi.sdk.foundation.protobuf.SourceType

/** The set-up of the location SDK: the app, its product line and key, and the app's answers. */
class LocationSdkConfig private constructor(
    val context: Application,
    val sourceType: SourceType?,
    val scene: String,
    val debug: Boolean,
    val key: String,
    val listener: Listener?
) {

    /** What the SDK asks the app: whether the driver is online or serving, and the city update's set-up. */
    abstract class Listener {
        abstract fun isOnline(): Boolean

        abstract fun isServing(): Boolean

        abstract fun getProvider(): ProviderConfig

        /** The city update: `baseUrl + geoReversePath` every updateInterval ms, retried up to maxRetryCount times. */
        abstract class ProviderConfig {
            abstract fun getBaseUrl(): String

            abstract fun getUpdateInterval(): Long

            /**
             * Counts retries after the first request, so each round makes at most this many
             * requests plus one.
             */
            abstract fun getMaxRetryCount(): Int

            /**
             * True makes init request the city at once instead of waiting one interval.
             */
            abstract fun isCityUpdateOnStart(): Boolean

            abstract fun getGeoReversePath(): String
        }
    }

    class Builder {
        /**
         * This is lateinit, so build() throws UninitializedPropertyAccessException unless context
         * was set first.
         */
        private lateinit var context: Application
        private var sourceType: SourceType? = null
        private var scene = ""
        private var debug = false
        private var key = ""
        /**
         * Without a listener, LocationSdkManager neither reports positions nor updates the city.
         */
        private var listener: Listener? = null

        fun context(context: Application) = apply { this.context = context }

        fun sourceType(sourceType: SourceType) = apply { this.sourceType = sourceType }

        fun scene(scene: String) = apply { this.scene = scene }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun key(key: String) = apply { this.key = key }

        fun listener(listener: Listener) = apply { this.listener = listener }

        fun build() = LocationSdkConfig(context, sourceType, scene, debug, key, listener)
    }
}
