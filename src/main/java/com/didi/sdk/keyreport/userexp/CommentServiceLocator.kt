/*
 * Supplies the comment repository by asking ServiceFactory for a CommentApi bound to a fixed base
 * URL and wrapping the result in CommentRepositoryImpl.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.CommentApi
import com.didi.sdk.keyreport.userexp.rpc.CommentRepositoryImpl

class CommentServiceLocator: UserExpCommentServiceLocator() {
    /**
     * Each call constructs a fresh repository object.
     */
    override fun getCommentRepository(context: Context): CommentRepositoryImpl {
        val commentApi = ServiceFactory.getCommentService(
            context, CommentApi::class.java, "https://comment-api.example/"
        )
        return CommentRepositoryImpl(commentApi)
    }
}
