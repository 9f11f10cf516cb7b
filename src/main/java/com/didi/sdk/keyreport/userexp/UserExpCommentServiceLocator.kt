/*
 * Keeps one lazily created locator for comment repositories: callers reach it through getInstance,
 * then call getCommentRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.rpc.CommentRepositoryImpl

abstract class UserExpCommentServiceLocator {
    companion object {
        private var instance: UserExpCommentServiceLocator? = null

        fun getInstance(): UserExpCommentServiceLocator {
            // The locator is created on the first call and kept in the companion for all later
            // calls.
            if (instance == null) instance = CommentServiceLocator()
            return instance!!
        }
    }

    abstract fun getCommentRepository(context: Context): CommentRepositoryImpl
}
