// Stand-in for the foundation HTTP RPC request (outside code): built into an OkHttp request.
package com.didichuxing.foundation.net.rpc.http

import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody

class HttpRpcRequest private constructor(val url: String, internal val okHttpRequest: Request) {

    class Builder {
        private val okHttp = Request.Builder()
        private var url = ""

        fun setUrl(url: String) = apply {
            this.url = url
            okHttp.url(url)
        }

        fun setHeaders(headers: Headers?) = apply { if (headers != null) okHttp.headers(headers) }

        fun post(body: RequestBody) = apply { okHttp.post(body) }

        /** Posts [body] with [headers] added to those already set. */
        fun postWithHeaders(body: RequestBody, headers: Headers?) = apply {
            post(body)
            headers?.forEach { (name, value) -> okHttp.addHeader(name, value) }
        }

        fun tag(tag: Any?) = apply { okHttp.tag(tag) }

        fun build() = HttpRpcRequest(url, okHttp.build())
    }
}
