package com.peltelin.driver.hundredeightfyofl

import android.app.Application
import com.lorretro.libdynamic.KfDynamic
import com.lorretro.libdynamic.KfDynamicConfig

object KfDynamicHelper {
    /**
     * Bridge, log, track and HTTP delegates are set on the builder before build(), and KfDynamic
     * is initialized with the result.
     */
    fun init(app: Application) {
        val net = DynamicNetDelegate()
        val config = KfDynamicConfig.Builder(app)
            .setBridgeDelegate(BridgeDelegate())
            .setLogDelegate(DynamicLogDelegate())
            .setTrackDelegate(TrackDelegate())
            .setCasperInitConfig(KfDynamicConfig.CasperInitConfig(net))
            .setHummerConfig(KfDynamicConfig.HummerConfig(net))
            .build()
        KfDynamic.initialize(config)
    }
}
