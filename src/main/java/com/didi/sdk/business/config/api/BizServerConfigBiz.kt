/*
 * Builds one NetRequest for the given base URL and API name and hands it to NetEngine inside
 * ThreadUtils.execute, passing along the optional callback for the result.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 *  <p>获取服务器配置
 */
internal class BizServerConfigBiz {
    companion object {
        private const val DEFAULT_CONFIG_VERSION = "0.1"

        /**
         * 苹果系统类型
         */
        private const val APP_TYPE_IOS = 1

        /**
         * 安卓系统类型
         */
        private const val APP_TYPE_ANDROID = 2

        /**
         * JvmOverloads gives Java callers an overload without the callback, which then passes null
         * to send.
         */
        @JvmOverloads
        fun doGetConfig(baseUrl: String, apiName: String, callback: NetRequestCallback<String> ? = null) {
            ThreadUtils.execute {
                NetEngine.getInstance().send(
                    NetRequest.Builder()
                        .baseUrl(baseUrl)
                        .apiName(apiName)
                        .addParam("version", DEFAULT_CONFIG_VERSION)
                        .addParam("apptype", APP_TYPE_ANDROID)
                        .addParam("ostype", APP_TYPE_ANDROID)
                        .addParam("phone", DriverInfoService.getInstance().phone)
                        .callbackThreadType(CALLBACK_THREAD_TYPE)
                        .build(),
                    callback
                )
            }
        }

        /**
         * Results are requested on ThreadType.WORKER, so a callback that touches UI has to switch
         * threads itself.
         */
        private val CALLBACK_THREAD_TYPE = ThreadType.WORKER
    }
}
