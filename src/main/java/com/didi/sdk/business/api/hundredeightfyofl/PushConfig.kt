/*
 * Holds immutable push settings: the Application, a host string, a kick-off-error flag and an
 * optional Callback. The Callback can supply a provider of notification titles for the connecting,
 * connected and disconnected states, plus extra upload parameters; both may be null. Builder
 * collects the values through chainable setters, and the companion build function applies a lambda
 * to a fresh Builder and returns its result.
 */
package com.didi.sdk.business.api.hundredeightfyofl

import android.app.Application

class PushConfig(
    val app: Application,
    val pushHost: String,
    val needHandleKickOffError: Boolean,
    val callback: Callback?,
) {

    interface Callback {
        fun getNotificationConfigProvider(): NotificationConfigProvider?

        fun getExtraPushUploadParams(): Map<String, Any?>?
    }

    interface NotificationConfigProvider {
        fun getPushConnectingTitle(): String
        fun getPushConnectedTitle(): String
        fun getPushDisconnectedTitle(): String
    }

    class Builder {
        /**
         * Must be set through app() or setApp() before build(); otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        private var pushHost: String = ""
        private var needHandleKickOffError: Boolean = false
        private var callback: Callback? = null

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun pushHost(pushHost: String): Builder {
            this.pushHost = pushHost
            return this
        }

        fun needHandleKickOffError(needHandleKickOffError: Boolean): Builder {
            this.needHandleKickOffError = needHandleKickOffError
            return this
        }

        fun callback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        /**
         * Set-prefixed aliases delegate to the chainable setters and return the same Builder.
         */
        fun setApp(app: Application) = app(app)

        fun setPushHost(pushHost: String) = pushHost(pushHost)

        fun setNeedHandleKickOffError(needHandleKickOffError: Boolean) = needHandleKickOffError(needHandleKickOffError)

        fun setCallback(callback: Callback) = callback(callback)

        fun build(): PushConfig = PushConfig(app, pushHost, needHandleKickOffError, callback)
    }

    companion object {
        inline fun build(block: Builder.() -> Unit): PushConfig = Builder().apply(block).build()
    }
}
