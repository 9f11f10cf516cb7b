// Stand-in for the foundation HTTP RPC client (outside code): makes each call with OkHttp, through
// the interceptors and timeouts its builder was given, and answers on OkHttp's worker thread with
// the response open for reading, or at once on the calling thread.
package com.didichuxing.foundation.net.rpc.http

import com.didichuxing.foundation.net.http.HttpEntity
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpRpcClient private constructor(private val okHttp: OkHttpClient) :
    RpcClient<HttpRpcRequest, HttpRpcResponse> {

    constructor() : this(shared)

    fun newBuilder() = Builder(okHttp.newBuilder())

    override fun newRpc(request: HttpRpcRequest) = object : Rpc<HttpRpcRequest, HttpRpcResponse> {
        override fun enqueue(callback: Rpc.Callback<HttpRpcRequest, HttpRpcResponse>) {
            okHttp.newCall(request.okHttpRequest).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = callback.onFailure(request, e)

                override fun onResponse(call: Call, response: Response) = response.use {
                    callback.onSuccess(HttpRpcResponse(request, it.code, HttpEntity(it.body!!)))
                }
            })
        }

        override fun execute() = okHttp.newCall(request.okHttpRequest).execute().let {
            HttpRpcResponse(request, it.code, HttpEntity(it.body!!))
        }
    }

    class Builder internal constructor(private val okHttp: OkHttpClient.Builder) {
        /** A null interceptor is left out. */
        fun addInterceptor(interceptor: Interceptor?) = apply {
            if (interceptor != null) okHttp.addInterceptor(interceptor)
        }

        fun setConnectTimeout(millis: Long) = apply { okHttp.connectTimeout(millis, TimeUnit.MILLISECONDS) }

        fun setReadTimeout(millis: Long) = apply { okHttp.readTimeout(millis, TimeUnit.MILLISECONDS) }

        fun build() = HttpRpcClient(okHttp.build())
    }

    private companion object {
        val shared = OkHttpClient()
    }
}
