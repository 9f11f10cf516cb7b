/*
 * Built through its Builder. app is optional and stays null unless setApp is called, while baseUrl
 * and path default to empty strings.
 */
package com.didi.sdk.business.api

import android.app.Application

/** Where the server config is fetched from: base URL and path. */
class ConfigServiceConfig private constructor(val app: Application?, val baseUrl: String, val path: String) {

    class Builder {
        private var app: Application? = null
        private var baseUrl = ""
        private var path = ""

        fun setApp(app: Application) = apply { this.app = app }

        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun setPath(path: String) = apply { this.path = path }

        fun build() = ConfigServiceConfig(app, baseUrl, path)
    }
}
