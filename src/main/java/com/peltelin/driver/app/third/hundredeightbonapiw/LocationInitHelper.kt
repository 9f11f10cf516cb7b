/*
 * Sets up the location SDK at startup. It supplies callbacks that report the driver's online and
 * serving state, plus a provider of city-update settings. The provider's interval and retry count
 * come from one remote toggle, with fixed defaults when the toggle is off or a parameter is
 * missing. The toggle is read on every call, so the SDK gets current values each time it asks the
 * provider.
 */
package com.peltelin.driver.app.third.hundredeightbonapiw

import android.app.Application
import com.didi.sdk.business.api.ApolloManager
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.LocationSdkConfig
import com.didi.sdk.business.api.LocationSdkManager
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.TimeUtils

object LocationInitHelper {

    private const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"

    @JvmStatic
    fun init(app: Application) {
        val locationConfig = LocationSdkConfig.Builder()
            .context(app)
            .sourceType(SourceType.SourceTypeHonghu)
            .scene("gs")
            .debug(AppInfoService.getInstance().isDebug)
            .key("driver_key")
            .listener(object : LocationSdkConfig.Listener() {
                override fun isOnline(): Boolean = OnlineStateBusinessService.getInstance().isOnline

                override fun isServing(): Boolean = OrderServingService.getInstance().isServing

                // Returns the same provider instance on every call; it is an object property, so
                // it already exists when init runs even though it is declared below.
                override fun getProvider(): LocationSdkConfig.Listener.ProviderConfig = mCityUpdateProvider
            })
            .build()
        LocationSdkManager.getInstance().init(locationConfig)
    }

    private val mCityUpdateProvider = object : LocationSdkConfig.Listener.ProviderConfig() {

        override fun getBaseUrl(): String = RequestEnvService.getInstance().host

        // The interval is in milliseconds and passes through TimeUtils.Interval.normalize before
        // reaching the SDK.
        override fun getUpdateInterval(): Long =
            TimeUtils.Interval.normalize(getUpdateCityInterval())

        override fun getMaxRetryCount(): Int = getMaxRetryGeoCount()

        // The city is not looked up on start; updates only follow the interval.
        override fun isCityUpdateOnStart(): Boolean = false

        override fun getGeoReversePath(): String = "dGeoReverse/index"
    }

    private const val PARAM_TIME_INTERVAL = "time_interval"
    private const val PARAM_RETRY_COUNT = "retry_count"
    private const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20 // 分钟
    private const val DEFAULT_MAX_RETRY_COUNT = 3
    @JvmStatic
    fun getUpdateCityInterval(): Long {
        val toggle = ApolloManager.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        if (!toggle.isEnable) {
            // Toggle off gives 20 * 60 * 1000 = 1,200,000 ms.
            return DEFAULT_CITY_ID_UPDATE_INTERVAL * 60 * 1000L
        }
        // The parameter is in minutes and falls back to 20 when absent; for example, 5 gives
        // 300,000 ms. Multiplying by a Long makes the result a Long, so large minute values do not
        // overflow Int.
        return toggle.params.getInt(
            PARAM_TIME_INTERVAL,
            DEFAULT_CITY_ID_UPDATE_INTERVAL
        ) * (60 * 1000L)
    }
    @JvmStatic
    fun getMaxRetryGeoCount(): Int {
        val toggle = ApolloManager.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        if (!toggle.isEnable) {
            return DEFAULT_MAX_RETRY_COUNT
        }
        // Reads the same toggle as the interval; if it is off or retry_count is missing, the
        // result is 3.
        return toggle.params.getInt(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
    }
}
