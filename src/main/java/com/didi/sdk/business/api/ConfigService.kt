/*
 * A singleton. init hands a callback to BizServerConfigBiz.doGetConfig, and config is written only
 * from that callback.
 */
package com.didi.sdk.business.api

import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The server config: fetched at init through BizServerConfigBiz and kept as the body the server
 * answered; a failed fetch is logged and keeps what was there.
 */
class ConfigService private constructor() {

    /** The last config body fetched, or null before one arrived. */
    @Volatile
    var config: String? = null
        private set

    fun init(config: ConfigServiceConfig) {
        BizServerConfigBiz.doGetConfig(config.baseUrl, config.path, object : NetRequestCallback<String> {
            override fun onReceiveResponse(id: String?, response: String?) {
                // config is @Volatile, so this write is seen by readers on other threads. A null
                // response is stored as is and replaces any earlier config.
                this@ConfigService.config = response
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                // Null-safe: with no response object, the log reads "null null".
                LogService.getInstance().error(TAG, "config from $id failed: ${response?.errno} ${response?.errmsg}")
            }
        })
    }

    companion object {
        private const val TAG = "ConfigService"
        private val INSTANCE = ConfigService()

        @JvmStatic
        fun getInstance(): ConfigService = INSTANCE
    }
}
