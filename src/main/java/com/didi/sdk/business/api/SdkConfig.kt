/*
 * Holds the SDK settings that SdkManager.init reads. It is made only through Builder, whose
 * setters return the builder so calls can be chained.
 */
package com.didi.sdk.business.api

import android.app.Application

/** The set-up of the app's SDK layer: the app, its log level and what to run once it is ready. */
class SdkConfig private constructor(val app: Application, val logLevel: Int, val initCallback: InitCallback?) {

    interface InitCallback {
        fun onInit()
    }

    class Builder {
        /**
         * lateinit: calling build() before setApp throws UninitializedPropertyAccessException when
         * app is read.
         */
        private lateinit var app: Application
        /**
         * INFO unless set, the same level SdkManager uses before it has a config.
         */
        private var logLevel = android.util.Log.INFO
        /**
         * Optional: when it is left null, init runs no callback.
         */
        private var initCallback: InitCallback? = null

        fun setApp(app: Application) = apply { this.app = app }

        /** An android.util.Log level: lines below it are not written. */
        fun setLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }

        fun setInitCallback(initCallback: InitCallback) = apply { this.initCallback = initCallback }

        fun build() = SdkConfig(app, logLevel, initCallback)
    }
}
