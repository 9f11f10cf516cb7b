/*
 * Supplies the event-vote repository, which is the implementation
 * UserParticipationServiceLocator.getInstance hands out.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.EventVoteApi
import com.didi.sdk.keyreport.userexp.rpc.EventVoteRepositoryImpl

class DefaultServiceLocator : UserParticipationServiceLocator() {

    /**
     * Unlike the other two locators, this one uses ServiceFactory.getRpcService, and each call
     * wraps the returned EventVoteApi in a new repository.
     */
    override fun getEventVoteRepository(
        context: Context
    ): EventVoteRepositoryImpl =
        EventVoteRepositoryImpl(
            ServiceFactory.getRpcService(
                context, EventVoteApi::class.java, "https://vote-api.example"
            )
        )
}
