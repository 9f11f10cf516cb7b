package com.peltelin.driver.home

import com.peltelin.driver.home.model.HomePageInfo

private class HomeRepositoryCallbackWrapper(
    private val callback: HomeRepository.Callback?
) : HomeRepository.Callback {

    override fun onRequestFinish(homePageInfo: HomePageInfo) {

        // Unbound before the callback runs, so the callback never sees this finished request still
        // bound.
        HomeRepository.bindRequest(null)

        callback?.onRequestFinish(homePageInfo)

        // A request queued while this one was running is taken over once this one has finished
        if (HomeRepository.request != null) {
            val cancelRequest = HomeRepository.request
            // Cleared before rebinding so the queued slot stays empty.
            HomeRepository.request = null
            cancelRequest!!.cancel()
            HomeRepository.bindRequest(cancelRequest)
        }
    }

}
