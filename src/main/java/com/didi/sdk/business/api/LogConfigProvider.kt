package com.didi.sdk.business.api

import android.app.Application

/**
 * A log config handed in from outside the app's start (set with [setInstance]); null, the
 * default, lets the start build its own.
 */
open class LogConfigProvider {

    open fun getLogConfig(app: Application): LogConfig? = null

    companion object {
        private var provider = LogConfigProvider()

        @JvmStatic
        fun getInstance(): LogConfigProvider = provider

        @JvmStatic
        fun setInstance(provider: LogConfigProvider) {
            this.provider = provider
        }
    }
}
