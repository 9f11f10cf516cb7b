/*
 * Keeps the config given to init and filters its own log lines by that config's level. init stores
 * the config first, so the log line it writes already uses the new level, and runs the callback
 * last.
 */
package com.didi.sdk.business.api

import android.util.Log

/**
 * The app's SDK layer (the permission module among it): set up once from the config, then the
 * config's callback runs. Its log lines below the config's level are not written.
 */
class SdkManager private constructor() {

    private var config: SdkConfig? = null

    fun init(config: SdkConfig) {
        this.config = config
        // Calling PermissionService.getInstance here makes the SPI lookup happen during init, and
        // the class name it finds is logged.
        log(Log.INFO, "sdk init, permission service " + PermissionService.getInstance().javaClass.simpleName)
        config.initCallback?.onInit()
    }

    fun log(level: Int, msg: String) {
        // With level Log.DEBUG (3) against the default Log.INFO (4), 3 >= 4 is false and nothing
        // is written. Before init, INFO applies. A line that passes is always written at info,
        // whatever its level.
        if (level >= (config?.logLevel ?: Log.INFO)) {
            LogService.getInstance().info(TAG, msg)
        }
    }

    companion object {
        private const val TAG = "SdkManager"
        private val INSTANCE = SdkManager()

        @JvmStatic
        fun getInstance(): SdkManager = INSTANCE
    }
}
