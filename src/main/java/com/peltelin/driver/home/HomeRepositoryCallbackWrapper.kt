package com.peltelin.driver.home

import com.didi.sdk.business.core.home.model.HomePageInfo

internal class HomeRepositoryCallbackWrapper(
    private val callback: HomeRepository.Callback?
) : HomeRepository.Callback {

    override fun onRequestFinish(homePageInfo: HomePageInfo) {

        // Unbound before the callback runs, so the callback never sees this finished request still
        // bound.
        HomeRepository.bindRequest(null)

        callback?.onRequestFinish(homePageInfo)

        // A request queued while this one was running is taken over once this one has finished
        if (HomeRepository.request != null) {
            val queuedRequest = HomeRepository.request
            // Cleared before rebinding so the queued slot stays empty.
            HomeRepository.request = null
            queuedRequest!!.cancel()
            HomeRepository.bindRequest(queuedRequest)
        }
    }

}
