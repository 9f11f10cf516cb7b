package com.peltelin.driver.home

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.home.model.HomeResponse

/**
 * Loads the home page's data from the backend, one request at a time: a request made while one
 * runs waits (in place of one that already waited) and is sent when the running one finishes.
 */
object HomeRepository {

    private const val METHOD = "getIndexInfo"

    interface Callback {
        /** The home data; empty when the backend gave none or could not be reached. */
        fun onRequestFinish(homePageInfo: HomePageInfo)
    }

    /** The request waiting for the running one. */
    var request: Request? = null

    private var running: Request? = null

    fun request(callback: Callback?) {
        val next = Request(HomeRepositoryCallbackWrapper(callback))
        if (running == null) bindRequest(next) else request = next
    }

    /** Makes the request the running one and sends it; null when none runs any more. */
    fun bindRequest(request: Request?) {
        running = request
        request?.send()
    }

    class Request internal constructor(private val callback: Callback) {

        private var calls = 0

        /** Drops the answer of the call this request has made, if any. */
        fun cancel() {
            calls++
        }

        internal fun send() {
            val call = ++calls
            val netRequest = NetRequest.Builder().url(RequestEnvService.getInstance().requestUrl).method(METHOD).build()
            NetEngine.getInstance().send(netRequest, object : NetRequestCallback<HomeResponse<HomePageInfo>> {
                override fun onReceiveResponse(id: String?, response: HomeResponse<HomePageInfo>?) = finish(call, response?.data)

                override fun onReceiveError(id: String?, response: BaseNetResponse?) = finish(call, null)
            })
        }

        private fun finish(call: Int, info: HomePageInfo?) {
            if (call == calls) callback.onRequestFinish(info ?: HomePageInfo())
        }
    }
}
