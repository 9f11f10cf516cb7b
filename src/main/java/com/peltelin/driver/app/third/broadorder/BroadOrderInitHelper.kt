package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager

object BroadOrderInitHelper {

    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        // The manager receives only the application here; no other BroadOrderApi builder option is
        // set.
        BroadOrderManager.getInstance().init(BroadOrderApi.Builder().setApp(app).build())
    }
}
