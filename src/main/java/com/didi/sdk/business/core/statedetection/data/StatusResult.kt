package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.business.core.broadorder.model.BroadOrderMarkInfo

/** The detection page's recommendations: the cyborg orders near the driver and the hot-map hint. */
data class StatusResult(
    val orderList: List<BroadOrderMarkInfo>? = null,
    val hotMapRecommend: String? = null
)
