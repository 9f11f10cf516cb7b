/*
 * Routes two kinds of HTTP request through host-supplied delegates held in one singleton. Code in
 * this module calls casperRequest or hummerRequest, which pass every argument unchanged to the
 * delegate currently stored in casperNet or hummerNet. Both fields start null, so a host must
 * assign them before requests are made. Until then, casperRequest returns null and hummerRequest
 * does nothing.
 */
package com.lorretro.libdynamic.hundredeightfyofl

import com.didi.hummer.adapter.http.HttpCallback
import com.didi.hummer.adapter.http.IHttpAdapter
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import java.lang.reflect.Type

/***
 * 网络传递代理收敛
 *
 */
object DynamicNet {

    interface CasperHttpDelegate {
        fun casperRequest(
            url: String,
            method: HttpMethod = HttpMethod.GET,
            queryParams: Map<String, Any?>? = null,
            params: Map<String, Any?>? = null,
            headers: Map<String, Any?>? = null,
            mimeType: MimeType? = null
        ): HttpRpcResponse
    }

    interface HummerHttpDelegate : IHttpAdapter {
        /**
         * The default returns null for any input, so implementers override it only if they need
         * URL rewriting.
         */
        override fun onUrlIntercept(orgUrl: String?): String? {
            return null
        }

        /**
         * The default body ignores all its arguments and never touches callback.
         */
        override fun <T> request(
            url: String?,
            method: String?,
            timeout: Int,
            headers: Map<String?, Any?>?,
            params: Map<String?, Any?>?,
            callback: HttpCallback<T>?,
            type: Type?
        ) {
        }
    }

    /**
     * Read on each call, so reassigning it redirects only later requests.
     */
    var casperNet: CasperHttpDelegate? = null

    var hummerNet: HummerHttpDelegate? = null

    internal fun casperRequest(
        url: String,
        method: HttpMethod = HttpMethod.GET,
        queryParams: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        headers: Map<String, Any?>? = null,
        mimeType: MimeType? = null
    ): HttpRpcResponse? {
        // Yields null when no delegate is set, which is why this return type is nullable while the
        // delegate's is not.
        return casperNet?.casperRequest(url, method, queryParams, params, headers, mimeType)
    }

    internal fun <T> hummerRequest(
        url: String?,
        method: String?,
        timeout: Int,
        headers: Map<String?, Any?>?,
        params: Map<String?, Any?>?,
        callback: HttpCallback<T>?,
        type: Type?
    ) {
        // When hummerNet is null the request is skipped and callback receives nothing.
        hummerNet?.request(url, method, timeout, headers, params, callback, type)
    }
}
