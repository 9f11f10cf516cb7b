package com.didi.sdk.business.api.model.toast

import android.app.Application

class ToastConfig(val app: Application,
                  @ToastStyle val toastStyle: Int) {

    /**
     * Builder
     */
    class Builder {

        /**
         * Must be set through setApp() before build(), or build() throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application

        /**
         * Used when setToastStyle() is never called.
         */
        @ToastStyle
        private var toastStyle: Int = ToastStyle.KF

        fun setApp(app: Application): Builder{
            this.app = app
            return this
        }

        fun setToastStyle(@ToastStyle toastStyle: Int): Builder {
            this.toastStyle = toastStyle
            return this
        }

        fun build(): ToastConfig {
            return ToastConfig(app, toastStyle)
        }
    }

    companion object {

        /**
         * The block must call setApp(), since build() runs straight after it.
         */
        inline fun build(block: Builder.() -> Unit): ToastConfig {
            return Builder().also(block).build()
        }
    }
}
