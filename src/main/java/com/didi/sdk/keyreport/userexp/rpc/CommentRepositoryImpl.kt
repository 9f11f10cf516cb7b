/*
 * Implements CommentRepository by forwarding the parameter map and callback, untouched, to the
 * injected RpcServiceComment; it adds no checks or state of its own.
 */
package com.didi.sdk.keyreport.userexp.rpc

import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

class CommentRepositoryImpl(private val rpcServiceComment:RpcServiceComment) : CommentRepository {

    /**
     * Passes the caller's own map instance on rather than building a new one.
     */
    override fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>) {
        rpcServiceComment.fetchCommentList(params,callBack)
    }

    override fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>) {
        rpcServiceComment.fetchCommentConfig(params,callBack)
    }
}
