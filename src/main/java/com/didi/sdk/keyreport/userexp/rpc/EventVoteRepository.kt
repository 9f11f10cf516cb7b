/*
 * Fetches event vote details from a parameter map, delivering an EventVoteDetail through the
 * callback.
 */
package com.didi.sdk.keyreport.userexp.rpc

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

interface EventVoteRepository {
    fun fetchEventVoteDetail(params:HashMap<String,Any>, callBack:RpcService.Callback<EventVoteDetail>)
}
