/*
 * Every call builds its request through request(). The detection and the feature update answer
 * through the caller's NetRequestCallback, while the two recommendation calls wrap NetEngine's
 * callback in a suspended coroutine and return the response or throw.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The state detection's backend calls, on the driver API. The detection itself answers by push;
 * the recommendations are awaited, a failed one throwing.
 */
class StateDetectNet {

    /**
     * A new builder for each call, with the base URL read from RequestEnvService each time, so an
     * environment switch applies to the next request; callers add params and build.
     */
    private fun request(apiName: String) =
        NetRequest.Builder().baseUrl(RequestEnvService.getInstance().apiV1DriverUrl).apiName(apiName)

    fun requestStateDetect(callback: NetRequestCallback<BaseNetResponse>) {
        NetEngine.getInstance().send(request("stateDetect").build(), callback)
    }

    /**
     * Suspends until one callback resumes it, and the response may be null. If the caller is
     * cancelled first, the wait ends with CancellationException and a later answer is dropped by
     * the continuation.
     */
    suspend fun requestCyborgOrder(): StateDetectSelectorOrderListResponse? = suspendCancellableCoroutine {
        NetEngine.getInstance().send(request("stateDetectCyborgOrders").build(),
            object : NetRequestCallback<StateDetectSelectorOrderListResponse> {
                override fun onReceiveResponse(id: String, response: StateDetectSelectorOrderListResponse?) = it.resume(response)

                // An error becomes an IOException carrying the response's errmsg, with a null
                // message when the response itself is null.
                override fun onReceiveError(id: String, response: BaseNetResponse?) = it.resumeWithException(IOException(response?.errmsg))
            })
    }

    /**
     * Works the same way as requestCyborgOrder, for the hot-map hint.
     */
    suspend fun requestHotMapRecommend(): StateDetectHotMapRecommendResponse? = suspendCancellableCoroutine {
        NetEngine.getInstance().send(request("stateDetectHotMapRecommend").build(),
            object : NetRequestCallback<StateDetectHotMapRecommendResponse> {
                override fun onReceiveResponse(id: String, response: StateDetectHotMapRecommendResponse?) = it.resume(response)

                override fun onReceiveError(id: String, response: BaseNetResponse?) = it.resumeWithException(IOException(response?.errmsg))
            })
    }

    fun requestUpdateFeature(
        features: List<StateDetectBean.WeakInfo.DriverFeature>?,
        callback: NetRequestCallback<BaseNetResponse>
    ) {
        // The features travel as one JSON text param; Gson turns a null list into the text null.
        NetEngine.getInstance().send(request("updateDriverFeature").addParam("features", Gson().toJson(features)).build(), callback)
    }
}
