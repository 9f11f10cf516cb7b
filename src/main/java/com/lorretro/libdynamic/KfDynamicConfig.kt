/*
 * Gathers everything the dynamic-card library is given into one immutable object built through
 * Builder. The application is required, and every other value starts null and stays null unless
 * its setter is called. The extension functions give the logger and the net setter-style names
 * over their properties, with one setNet overload per engine's delegate type.
 */
package com.lorretro.libdynamic

import android.app.Application
import com.lorretro.libdynamic.bridge.DynamicBridge
import com.lorretro.libdynamic.hundredeightfyofl.DynamicNet
import com.lorretro.libdynamic.log.DynamicLogger
import com.lorretro.libdynamic.track.DynamicTracker

/** What the app hands the dynamic-card library: its delegates, the HTTP of each engine, the environment. */
class KfDynamicConfig private constructor(builder: Builder) {
    /**
     * Typed nullable, though Builder always holds a non-null application.
     */
    val application: Application? = builder.application
    val logDelegate: DynamicLogger.LogDelegate? = builder.logDelegate
    val bridgeDelegate: DynamicBridge.BridgeDelegate? = builder.bridgeDelegate
    val trackDelegate: DynamicTracker.TrackerDelegate? = builder.trackDelegate
    val casperInitConfig: CasperInitConfig? = builder.casperInitConfig
    val hummerConfig: HummerConfig? = builder.hummerConfig
    val envInfo: EnvInfo? = builder.envInfo

    class CasperInitConfig(val casperNet: DynamicNet.CasperHttpDelegate?)

    class HummerConfig(val hummerNet: DynamicNet.HummerHttpDelegate?)

    class EnvInfo(val env: String?)

    /**
     * Each setter returns the builder through apply, so calls chain, e.g.
     * Builder(app).setEnvInfo(info).build().
     */
    class Builder(internal val application: Application) {
        internal var logDelegate: DynamicLogger.LogDelegate? = null
        internal var bridgeDelegate: DynamicBridge.BridgeDelegate? = null
        internal var trackDelegate: DynamicTracker.TrackerDelegate? = null
        internal var casperInitConfig: CasperInitConfig? = null
        internal var hummerConfig: HummerConfig? = null
        internal var envInfo: EnvInfo? = null

        fun setLogDelegate(delegate: DynamicLogger.LogDelegate?) = apply { logDelegate = delegate }

        fun setBridgeDelegate(delegate: DynamicBridge.BridgeDelegate?) = apply { bridgeDelegate = delegate }

        fun setTrackDelegate(delegate: DynamicTracker.TrackerDelegate?) = apply { trackDelegate = delegate }

        fun setCasperInitConfig(config: CasperInitConfig?) = apply { casperInitConfig = config }

        fun setHummerConfig(config: HummerConfig?) = apply { hummerConfig = config }

        fun setEnvInfo(info: EnvInfo?) = apply { envInfo = info }

        /**
         * Copies the builder's values once; setter calls after build leave the built config
         * unchanged.
         */
        fun build() = KfDynamicConfig(this)
    }
}

// KfDynamic sets the logger's and the net's properties under these names.
fun DynamicLogger.setLogDelegate(delegate: DynamicLogger.LogDelegate?) {
    logDelegate = delegate
}

/**
 * The overload is picked by the argument's static type, so a bare null literal matches both and
 * won't compile without a cast.
 */
fun DynamicNet.setNet(net: DynamicNet.CasperHttpDelegate?) {
    casperNet = net
}

fun DynamicNet.setNet(net: DynamicNet.HummerHttpDelegate?) {
    hummerNet = net
}
