/*
 * Exposes the app context, login-state listener registration and debug/warning logging as static
 * calls. Each call forwards the request to a business-layer singleton, so the TTS code depends
 * only on this class.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoServiceManager
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.LogServiceProvider

class SpiDepsApi {
    companion object {
        @JvmStatic
        fun getAppContext(): Context {
            return ContextProviderService.getInstance().getAppContext()
        }

        @JvmStatic
        fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            DriverInfoServiceManager.getInstance().addLoginStateChangedListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            LogServiceProvider.getInstance().d(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            LogServiceProvider.getInstance().w(msg, throwable)
        }
    }
}
