/*
 * Declares the comment data source: both calls take a map of request parameters and deliver their
 * typed result through the given callback.
 */
package com.didi.sdk.keyreport.userexp.rpc

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

interface CommentRepository {
    fun fetchCommentList(params:HashMap<String,Any>, callBack:RpcService.Callback<ExpCommentResult>)
    fun fetchCommentConfig(params:HashMap<String,Any>, callBack:RpcService.Callback<ExpCommentConfig>)
}
