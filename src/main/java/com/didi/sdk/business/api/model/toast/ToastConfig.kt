package com.didi.sdk.business.api.model.toast

import android.app.Application

class ToastConfig(val app: Application,
                  @ToastStyle val toastStyle: Int) {

    /**
     * Builder
     */
    class Builder {

        /**
         * Must be set through app() before build(), or build() throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application

        /**
         * Used when toastStyle() is never called.
         */
        @ToastStyle
        private var toastStyle: Int = ToastStyle.KF

        fun app(app: Application): Builder{
            this.app = app
            return this
        }

        fun toastStyle(@ToastStyle toastStyle: Int): Builder {
            this.toastStyle = toastStyle
            return this
        }

        fun build(): ToastConfig {
            return ToastConfig(app, toastStyle)
        }
    }

    companion object {

        /**
         * The block must call app(), since build() runs straight after it.
         */
        inline fun build(block: Builder.() -> Unit): ToastConfig {
            return Builder().also(block).build()
        }
    }
}
