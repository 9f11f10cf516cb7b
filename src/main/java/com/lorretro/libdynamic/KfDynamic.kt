/*
 * Copies the delegates from a KfDynamicConfig into the logging, bridge, tracking and network
 * singletons, then initialises Hummer and then Casper. All delegates are assigned before either
 * init call runs, so both init calls see the shared singletons already holding the configured
 * values.
 */
package com.lorretro.libdynamic

import com.lorretro.libdynamic.bridge.DynamicBridge
import com.lorretro.libdynamic.casper.init.CasperInit
import com.lorretro.libdynamic.hummer.init.HummerInit
import com.lorretro.libdynamic.hundredeightfyofl.DynamicNet
import com.lorretro.libdynamic.log.DynamicLogger
import com.lorretro.libdynamic.track.DynamicTracker

object KfDynamic {

    fun initialize(config: KfDynamicConfig) {
        DynamicLogger.apply {
            setLogDelegate(config.logDelegate)
        }
        DynamicBridge.apply {
            DynamicBridge.bridgeDelegate = config.bridgeDelegate
        }
        DynamicTracker.trackDelegate = config.trackDelegate
        DynamicNet.apply {
            // Casper's net is passed first and Hummer's second, and either argument is null when
            // its sub-config is absent.
            setNet(config.casperInitConfig?.casperNet)
            setNet(config.hummerConfig?.hummerNet)
        }

        HummerInit.init(config)
        CasperInit.init(config)
    }

}
