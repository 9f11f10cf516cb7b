/*
 * Built through Builder and handed to MapSdk.init. The provider is a function, so the driver's
 * parameters are computed each time MapSdk asks, not fixed at build.
 */
package com.didi.sdk.business.api

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.foundation.protobuf.SourceType

/** The set-up of the map SDK: the app, its product line and where the driver's parameters come from. */
class MapConfig private constructor(
    val context: Application,
    val sourceType: SourceType?,
    val driverInfoProvider: (() -> SugDriverInfo)?
) {

    class Builder {
        /**
         * This is lateinit, so build() throws UninitializedPropertyAccessException unless
         * setContext ran first.
         */
        private lateinit var context: Application
        private var sourceType: SourceType? = null
        /**
         * Null unless set, which makes MapSdk.getDriverInfo return null.
         */
        private var driverInfoProvider: (() -> SugDriverInfo)? = null

        fun setContext(context: Application) = apply { this.context = context }

        fun setSourceType(sourceType: SourceType) = apply { this.sourceType = sourceType }

        fun setDriverInfoProvider(provider: () -> SugDriverInfo) = apply { driverInfoProvider = provider }

        fun build() = MapConfig(context, sourceType, driverInfoProvider)
    }
}
