/*
 * One shared instance owns the client, Gson and the main handler. Each send builds its form body
 * and headers on the caller's thread. Everything after the network runs on OkHttp's callback
 * thread, and every outcome goes through deliver, which posts to the main looper or runs in place.
 */
package com.didi.sdk.foundation.net

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.net.privacy.removePrivacyHeader
import com.didi.sdk.foundation.net.privacy.removePrivacyParam
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.util.TypeResolver
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Sends the app's requests over OkHttp: a form POST of the params to the request's URL, with the
 * app's common headers, both through the privacy filter. The answer goes through the app's
 * response hook, then to the callback on the thread the request asks for: the body as a String
 * for a NetRequestCallback<String>, else read from JSON as the callback's type.
 */
class NetEngine private constructor() {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainThread = Handler(Looper.getMainLooper())

    fun <T> send(request: NetRequest, callback: NetRequestCallback<T>?) {
        val url = request.url
        val config = NetRequestManager.get().getNetConfig()
        val body = FormBody.Builder()
        // Params pass through the privacy filter for this URL first. Null values are skipped, as
        // is everything when the filter returns null, and the rest are sent by toString.
        removePrivacyParam(request.params, url)?.forEach { (key, value) -> if (value != null) body.add(key, value.toString()) }
        val builder = Request.Builder().url(url).post(body.build())
        // Common headers are fetched from the config on every send and filtered the same way; no
        // config means no headers.
        removePrivacyHeader(config?.commonHeaders?.invoke(), url)?.forEach { (key, value) ->
            if (value != null) builder.header(key, value.toString())
        }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(-1, e.toString())

            override fun onResponse(call: Call, response: Response) {
                val interceptor = config?.responseInterceptor
                // The interceptor may swap the response; a null result fails with errno -1 before
                // any body is read.
                val handed = if (interceptor == null) response else interceptor.interceptNewResponse(call, response)
                    ?: return fail(-1, "no response")
                handed.use {
                    if (!it.isSuccessful) return fail(it.code, it.message)
                    val text = it.body!!.string()
                    // A null callback still has its body read and closed, but nothing is parsed or
                    // delivered.
                    if (callback == null) return
                    // When the resolved type is String, the text is handed over unchanged and Gson
                    // is skipped.
                    val type = TypeResolver.resolveType(callback)
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val result = (if (type == String::class.java) text else gson.fromJson<Any?>(text, type)) as T?
                        deliver { callback.onReceiveResponse(url, result) }
                    } catch (e: JsonParseException) {
                        // A body that Gson cannot read as the resolved type is reported as errno
                        // -1 with the parser's message.
                        fail(-1, e.toString())
                    }
                }
            }

            fun fail(errno: Int, errmsg: String) {
                val error = BaseNetResponse()
                error.errno = errno
                error.errmsg = errmsg
                deliver { callback?.onReceiveError(url, error) }
            }

            fun deliver(answer: () -> Unit) {
                // Any thread type other than MAIN runs the callback on OkHttp's callback thread.
                if (request.callbackThreadType == ThreadType.MAIN) mainThread.post(answer) else answer()
            }
        })
    }

    companion object {
        private val INSTANCE = NetEngine()

        @JvmStatic
        fun getInstance(): NetEngine = INSTANCE
    }
}

/**
 * Lets code that names NetRequestClient reach this engine.
 */
typealias NetRequestClient = NetEngine
