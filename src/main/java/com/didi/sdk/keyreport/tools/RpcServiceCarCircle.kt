/*
 * Three calls in the (body, callback) shape that ServiceFactory's proxies take. Each method name
 * is the path the request is posted to, and all three replies are read as ExpPostCommentEntry.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService

/** The car-circle calls of the road-report community server: post a comment, like, unlike. */
interface RpcServiceCarCircle : RpcService {
    fun postExpComment(request: ExpPostCommentRequest, callBack: RpcService.Callback<ExpPostCommentEntry>)

    fun addExpGreat(request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>)

    fun delExpGreat(request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>)
}

/**
 * Adds nothing; it is the same set of calls under another name.
 */
interface CarCircleApi : RpcServiceCarCircle
