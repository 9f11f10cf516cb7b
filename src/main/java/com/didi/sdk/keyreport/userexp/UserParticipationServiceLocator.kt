/*
 * Keeps one lazily created locator for event-vote repositories: getInstance returns it, and
 * getEventVoteRepository builds a repository on each call.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.rpc.EventVoteRepositoryImpl

abstract class UserParticipationServiceLocator {
    companion object {
        private var instance: UserParticipationServiceLocator? = null

        fun getInstance(): UserParticipationServiceLocator {
            // DefaultServiceLocator is the only implementation this getter creates; it is built
            // once and then reused.
            if (instance == null) instance = DefaultServiceLocator()
            return instance!!
        }
    }

    abstract fun getEventVoteRepository(context: Context): EventVoteRepositoryImpl
}
