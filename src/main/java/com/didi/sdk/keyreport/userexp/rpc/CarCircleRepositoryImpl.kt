/*
 * Implements the car-circle repository by handing each request and its callback unchanged to the
 * injected RpcServiceCarCircle; it holds no state, so results reach the caller only through the
 * callback.
 */
package com.didi.sdk.keyreport.userexp.rpc

import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService

class CarCircleRepositoryImpl(private val rpcServiceCarCircle: RpcServiceCarCircle) : CarCircleRepository {

    override fun postExpComment(
        request: ExpPostCommentRequest,
        callBack: RpcService.Callback<ExpPostCommentEntry>
    ) {
        rpcServiceCarCircle.postExpComment(request, callBack)
    }

    /**
     * Adding and removing a great share the same request type, and both report back as
     * ExpPostCommentEntry.
     */
    override fun addExpGreat(
        request: ExpGreatRequest,
        callBack: RpcService.Callback<ExpPostCommentEntry>
    ) {
        rpcServiceCarCircle.addExpGreat(request, callBack)
    }

    override fun delExpGreat(
        request: ExpGreatRequest,
        callBack: RpcService.Callback<ExpPostCommentEntry>
    ) {
        rpcServiceCarCircle.delExpGreat(request, callBack)
    }
}
