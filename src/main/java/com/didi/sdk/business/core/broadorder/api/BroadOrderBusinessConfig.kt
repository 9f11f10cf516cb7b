/*
 * Holds the Application for broad-order business setup, built directly, through the Builder, or
 * through a DSL block that configures the Builder.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(val app: Application) {

    class Builder {
        private lateinit var app: Application

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun build(): BroadOrderBusinessConfig {
            // Throws if app() was never called, because the lateinit field is read here.
            return BroadOrderBusinessConfig(app)
        }
    }

    companion object {

        /*
        以 DSL 方式配置 Builder 并构建
         */
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
