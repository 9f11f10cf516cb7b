/*
 * Sends a fire-and-forget GET on one shared OkHttp client, logs failures and closes every response
 * without reading it.
 */
package com.peltelin.driver.splash.api

import com.didi.sdk.business.api.LogService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Reports an ad's show, click or close to the monitor address that the ad gives, by a GET of it.
 */
object AdMonitorReporter {

    private const val TAG = "AdMonitorReporter"
    private val client = OkHttpClient()

    /** Does nothing without a valid http(s) address. */
    @JvmStatic
    fun report(url: String?) {
        // toHttpUrlOrNull gives null for a null, empty or non-http(s) string, so such input
        // returns before any request is made.
        val address = url?.toHttpUrlOrNull() ?: return
        client.newCall(Request.Builder().url(address).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = LogService.getInstance().error(TAG, "report failed: $url", e)

            // Closing releases the connection; the status is never checked.
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
