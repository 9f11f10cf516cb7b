/*
 * Implements EventVoteRepository by forwarding the parameter map and callback unchanged to the
 * injected EventVoteApi, holding no state of its own.
 */
package com.didi.sdk.keyreport.userexp.rpc

import com.didi.sdk.keyreport.tools.EventVoteApi
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

class EventVoteRepositoryImpl(private val rpcServiceEventVote:EventVoteApi): EventVoteRepository {

    override fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>) {
        rpcServiceEventVote.fetchEventVoteDetail(params, callBack)
    }
}
