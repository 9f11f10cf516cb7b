/*
 * Serves two kinds of HTTP caller over one shared HttpRpcClient, and both build their request
 * through buildRequest. casperRequest runs the request synchronously on the caller's thread and
 * returns the raw response. request enqueues it, on a client with its own timeouts when one is
 * given. It then reads the body as text and hands the status, plus the text or a Gson-parsed
 * value, to the callback. buildRequest adds query pairs to the URL, turns headers into strings and
 * gives only POST a JSON body.
 */
package com.peltelin.driver.hundredeightfyofl

import com.didi.hummer.adapter.http.HttpCallback
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.Rpc
import com.google.gson.Gson
import com.lorretro.libdynamic.hundredeightfyofl.DynamicNet
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Type

/**
 * The HTTP of the dynamic cards, over the foundation RPC client: the card SDK's requests (answered
 * at once) and the JS pages' requests (answered through their callback, as text or as the given
 * type read from JSON). A POST sends its params as JSON.
 */
class DynamicNetDelegate : DynamicNet.CasperHttpDelegate, DynamicNet.HummerHttpDelegate {
    /**
     * Shared by both callers; request builds its timed client from this one when a timeout is
     * given.
     */
    private val client = HttpRpcClient()

    override fun casperRequest(
        url: String,
        method: HttpMethod,
        queryParams: Map<String, Any?>?,
        params: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        mimeType: MimeType?
    ): HttpRpcResponse = client.newRpc(buildRequest(url, method.name, queryParams, params, headers, mimeType)).execute()

    override fun <T> request(
        url: String?,
        method: String?,
        timeout: Int,
        headers: Map<String?, Any?>?,
        params: Map<String?, Any?>?,
        callback: HttpCallback<T>?,
        type: Type?
    ) {
        // For POST the params become the JSON body and no query is added. For any other method, a
        // null one included, the same params go into the URL: GET with {a=1} yields ?a=1 and no
        // body.
        val request = buildRequest(url.orEmpty(), method, if (method.equals("POST", true)) null else params, params, headers, null)
        // A timeout of zero or less keeps the shared client's own settings; a positive value is
        // used for both the connect and the read timeout.
        val timed = if (timeout > 0) client.newBuilder().setConnectTimeout(timeout.toLong()).setReadTimeout(timeout.toLong()).build() else client
        timed.newRpc(request).enqueue(object : Rpc.Callback<HttpRpcRequest, HttpRpcResponse> {
            override fun onSuccess(response: HttpRpcResponse) {
                val text = response.entity.content.reader().readText()
                // A null type or String.class hands over the raw text; any other type is parsed
                // from JSON by Gson, which is why the cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                val data = if (type == null || type == String::class.java) text as T else Gson().fromJson<T>(text, type)
                callback?.onResult(response.status, data, null)
            }

            override fun onFailure(request: HttpRpcRequest, e: IOException) {
                // A failure reports status -1, no data and the exception's message.
                callback?.onResult(-1, null, e.message)
            }
        })
    }

    private fun buildRequest(url: String, method: String?, query: Map<*, *>?, params: Map<*, *>?, headers: Map<*, *>?, mimeType: MimeType?): HttpRpcRequest {
        // toHttpUrl throws IllegalArgumentException for any string that is not an http or https
        // URL, the empty string included.
        val fullUrl = url.toHttpUrl().newBuilder().apply {
            // Entries with a null key or value are dropped; the rest are added by their toString,
            // after any query the url already carries.
            query?.forEach { (key, value) -> if (key != null && value != null) addQueryParameter(key.toString(), value.toString()) }
        }.build().toString()
        // Headers with a null key or value are dropped and the rest become strings; with no header
        // map at all, null is passed to setHeaders.
        val builder = HttpRpcRequest.Builder().setUrl(fullUrl)
            .setHeaders(headers?.entries?.filter { it.key != null && it.value != null }?.associate { it.key.toString() to it.value.toString() }?.toHeaders())
        if (method.equals("POST", true)) {
            // The body is the params map as a JSON object, or an empty object when there are none,
            // typed with the given MIME type or else application/json.
            builder.post(JSONObject(params.orEmpty()).toString().toRequestBody((mimeType?.value ?: "application/json").toMediaType()))
        }
        return builder.build()
    }
}
