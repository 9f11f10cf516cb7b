package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig

object BroadOrderInitHelper {

    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        // The manager receives only the application here; no other BroadOrderBusinessConfig builder option is
        // set.
        BroadOrderManager.getInstance().init(BroadOrderBusinessConfig.Builder().app(app).build())
    }
}
