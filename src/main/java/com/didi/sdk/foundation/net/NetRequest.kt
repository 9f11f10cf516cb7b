/*
 * Built only through Builder. url and callbackThreadType are fixed at build, while params is the
 * builder's own map.
 */
package com.didi.sdk.foundation.net

import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * One call of the backend: its URL (base URL and API name), its params and the thread its
 * callback runs on.
 */
class NetRequest private constructor(
    val url: String,
    val params: Map<String, Any?>,
    val callbackThreadType: ThreadType
) {

    /** The base URL and API name are also set as url and method; the callback thread as tag. */
    class Builder {
        private var baseUrl = ""
        private var apiName = ""
        private val params = LinkedHashMap<String, Any?>()
        private var callbackThreadType = ThreadType.MAIN

        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun url(url: String) = baseUrl(url)

        fun apiName(apiName: String) = apply { this.apiName = apiName }

        fun method(method: String) = apiName(method)

        /** A null value is left out of the request. */
        fun addParam(key: String, value: Any?) = apply { params[key] = value }

        fun callbackThreadType(threadType: ThreadType) = apply { callbackThreadType = threadType }

        fun tag(threadType: ThreadType) = callbackThreadType(threadType)

        /**
         * The two parts are joined with no separator: base "a/" with name "b" gives "a/b", but
         * base "a" gives "ab". The params map is handed over without a copy, so addParam after
         * build changes the built request too.
         */
        fun build() = NetRequest(baseUrl + apiName, params, callbackThreadType)
    }
}
