/*
 * Hooks that take a response, either the RPC wrapper or a raw OkHttp one with its call, and return
 * one.
 */
package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse

import okhttp3.Call
import okhttp3.Response

interface NetResponseInterceptor {
    fun interceptResponse(response: HttpRpcResponse?): HttpRpcResponse?
    fun interceptNewResponse(call: Call, response: Response?): Response?
}
