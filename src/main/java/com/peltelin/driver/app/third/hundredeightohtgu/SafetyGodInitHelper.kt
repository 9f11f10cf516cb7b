/*
 * Starts the safety manager with a location-backed metrics object, a fixed URL and a style level,
 * then registers a listener for its results. The style is 1 in debug builds and 4 otherwise, and
 * it is logged before init. URL results open in a web view using the context passed to init, and
 * JSON results are dropped.
 */
package com.peltelin.driver.app.third.hundredeightohtgu

import android.content.Context
import com.didi.safety.god.Metrics
import com.didi.safety.god.ResultListener
import com.didi.safety.god.manager.SafetyGodManager
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.WebViewService
import com.peltelin.driver.app.AppEnv
import org.json.JSONObject

object SafetyGodInitHelper {

    private const val URL = "https://security.driver-platform.example"
    private const val TAG = "SafetyGodInitHelper"

    @JvmStatic
    fun init(context: Context) {
        val style = if (AppEnv.isDebug()) 1 else 4
        LogService.getInstance().info(TAG, "style is:$style")
        SafetyGodManager.init(
            context,
            object : Metrics {
                // Confidence reports the current latitude and value reports the longitude; the
                // label is always empty.
                override fun getConfidence(): Double = LocationService.getInstance().getLatitude()
                override fun getLabel(): String = ""

                override fun getValue(): Double {
                    return LocationService.getInstance().getLongitude()
                }
            },
            URL,
            style
        )
        // The listener is registered only after the manager has been initialised.
        SafetyGodManager.setCallback(
            object : ResultListener {
                override fun onResult(url: String) {
                    WebViewService.getInstance().open(context, url)
                }

                override fun onResult(jsonObject: JSONObject) {
                    // JSON results are ignored
                }
            }
        )
    }
}
