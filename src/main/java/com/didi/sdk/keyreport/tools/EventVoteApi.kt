/*
 * Has the (body, callback) shape that ServiceFactory's proxies take: the method name is the
 * endpoint, and the callback's type argument is what the reply is read as.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

/** The vote call of the road-report community server. */
interface EventVoteApi : RpcService {
    fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>)
}
