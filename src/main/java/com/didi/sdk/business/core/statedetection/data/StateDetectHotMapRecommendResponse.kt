/*
 * Response of the hot-map call: the BaseNetResponse fields plus the hint, null when absent.
 */
package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse

class StateDetectHotMapRecommendResponse : BaseNetResponse() {
    val hotMapRecommend: String? = null
}
