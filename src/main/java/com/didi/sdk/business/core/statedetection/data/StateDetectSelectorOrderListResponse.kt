/*
 * Response of the cyborg-order call: the BaseNetResponse fields plus the order list, null when
 * absent.
 */
package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.business.core.broadorder.model.BroadOrderMarkInfo
import com.didi.sdk.foundation.net.BaseNetResponse

class StateDetectSelectorOrderListResponse : BaseNetResponse() {
    val orderList: List<BroadOrderMarkInfo>? = null
}
