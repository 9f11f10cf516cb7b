/*
 * init stores the config, starts the positioning engine and restarts two self-posting tasks on
 * UiThreadHandler. reportTask ticks every 5 seconds and sends the last fix as JSON over push, and
 * cityTask starts a round of geo-reverse requests. Both tasks read config when they run, so a
 * later init changes their listener and provider without adding loops. A failed city request is
 * retried at once, while a success or the last failure waits one interval.
 */
package com.didi.sdk.business.api

import android.location.Location
import com.didi.sdk.business.api.push.PushService
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener
import com.didi.sdk.business.core.locationreport.hundredeightfyofl.LocationReportTrackUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.UiThreadHandler
import com.didichuxing.location.LocationEngine
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The location SDK over the positioning engine. While the app says the driver is online or
 * serving, it reports the position over push every few seconds; LocationReportTrackUtil counts the
 * failures in a row. It updates the city from the position through the provider's geo-reverse API
 * at the provider's interval (and at start if the provider asks), retrying a failed update up to
 * the provider's retry count. The report listeners hear of each position reported.
 */
class LocationSdkManager private constructor() {

    private var config: LocationSdkConfig? = null

    private val reportListeners = CopyOnWriteArraySet<IReportListener>()

    /**
     * Written from the network callback and read through LocationService on any thread, hence
     * volatile. It stays null until the first good answer.
     */
    @Volatile
    var cityName: String? = null
        private set

    private val reportTask: Runnable = object : Runnable {
        override fun run() {
            val listener = config?.listener
            // Checked on each tick, so going offline pauses reporting without stopping the loop.
            if (listener != null && (listener.isOnline() || listener.isServing())) {
                report()
            }
            // Re-posted whether or not it reported. Only init removes it, just before posting it
            // again, so a single loop runs.
            UiThreadHandler.postDelayed(this, REPORT_INTERVAL_MS)
        }
    }

    private val cityTask = Runnable { updateCity(0) }

    fun init(config: LocationSdkConfig) {
        this.config = config
        LocationEngine.getInstance().start(config.context)
        UiThreadHandler.removeCallbacks(reportTask)
        UiThreadHandler.postDelayed(reportTask, REPORT_INTERVAL_MS)
        UiThreadHandler.removeCallbacks(cityTask)
        // Without a listener nothing is scheduled, so the city is never requested.
        if (config.listener?.getProvider()?.isCityUpdateOnStart() == true) updateCity(0) else scheduleCityUpdate()
    }

    fun getLastLocation(): Location? = LocationEngine.getInstance().lastLocation

    fun addReportListener(listener: IReportListener) {
        reportListeners.add(listener)
    }

    fun removeReportListener(listener: IReportListener) {
        reportListeners.remove(listener)
    }

    private fun report() {
        val location = getLastLocation()
        if (location == null) {
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY)
            return
        }
        // time is the fix's own Location.getTime value in milliseconds, not the moment of sending.
        val data = JSONObject().put("lat", location.latitude).put("lng", location.longitude).put("time", location.time)
        // A successful send resets the count of errors in a row before the listeners hear of it.
        if (PushService.getInstance().send(LOCATION_REPORT_PUSH_TYPE, data.toString().toByteArray())) {
            LocationReportTrackUtil.resetLocReportErrCount()
            reportListeners.forEach { it.onReport() }
        } else {
            // The error type records whether push was connected when the send failed.
            LocationReportTrackUtil.trackLocReportErr(
                if (PushService.getInstance().isConnected) LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED
                else LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED
            )
        }
    }

    private fun scheduleCityUpdate() {
        val provider = config?.listener?.getProvider() ?: return
        UiThreadHandler.postDelayed(cityTask, provider.getUpdateInterval())
    }

    private fun updateCity(failures: Int) {
        val provider = config?.listener?.getProvider() ?: return
        // With no position yet, the request is skipped and a full interval passes, without
        // counting a failure.
        val location = getLastLocation() ?: return scheduleCityUpdate()
        val request = NetRequest.Builder().baseUrl(provider.getBaseUrl()).apiName(provider.getGeoReversePath())
            .addParam("lat", location.latitude).addParam("lng", location.longitude).build()
        NetEngine.getInstance().send(request, object : NetRequestCallback<GeoReverseResponse> {
            override fun onReceiveResponse(id: String, response: GeoReverseResponse?) {
                val city = response?.data?.cityName
                // A zero errno alone is not enough. For example, errno 0 with no data or no city
                // name is handled as an error and retried.
                if (response?.errno == 0 && city != null) {
                    cityName = city
                    scheduleCityUpdate()
                } else {
                    onReceiveError(id, response)
                }
            }

            override fun onReceiveError(id: String, response: BaseNetResponse?) {
                // Retries immediately. For example, with a max retry count of 2 the request runs
                // with failures 0, 1 and 2, and then one interval passes.
                if (failures < provider.getMaxRetryCount()) updateCity(failures + 1) else scheduleCityUpdate()
            }
        })
    }

    /**
     * Only data.cityName is read from the body, plus the errno that BaseNetResponse carries.
     */
    class GeoReverseResponse : BaseNetResponse() {
        var data: Data? = null

        class Data {
            var cityName: String? = null
        }
    }

    companion object {
        private const val REPORT_INTERVAL_MS = 5000L

        /** The push type of the position reports. */
        const val LOCATION_REPORT_PUSH_TYPE = 256

        private val INSTANCE = LocationSdkManager()

        @JvmStatic
        fun getInstance(): LocationSdkManager = INSTANCE
    }
}
