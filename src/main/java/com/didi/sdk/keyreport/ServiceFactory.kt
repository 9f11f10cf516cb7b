/*
 * Each service is a dynamic proxy of the given interface, and every call on it becomes one
 * asynchronous HTTPS POST. The proxy's methods always return null, so they are meant to return
 * Unit or void. Both callback methods run on the main looper.
 */
package com.didi.sdk.keyreport

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.HostUrlProvider
import com.didichuxing.foundation.codec.StringDeserializer
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcClientFactory
import com.didichuxing.foundation.rpc.RpcService
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * Builds the road-report services. Each call of a service method `name(body, callback)` posts
 * [body] as JSON to `<base URL>name` and answers [callback] on the main thread with the JSON
 * reply read as the callback's type, or with the failure (no answer, an HTTP status outside
 * 2xx, a reply that is not that type). The base URL's host goes through the app's backend
 * setting ([HostUrlProvider]) like every other backend address.
 */
object ServiceFactory {

    /**
     * One Gson and one main-thread Handler are shared by every proxy.
     */
    private val gson = Gson()
    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Same as getRpcService; the name only separates callers.
     */
    @JvmStatic
    fun <T> getCarCircleService(context: Context, clazz: Class<T>, baseUrl: String): T =
        getRpcService(context, clazz, baseUrl)

    /**
     * Same as getRpcService; the name only separates callers.
     */
    @JvmStatic
    fun <T> getCommentService(context: Context, clazz: Class<T>, baseUrl: String): T =
        getRpcService(context, clazz, baseUrl)

    @JvmStatic
    fun <T> getRpcService(context: Context, clazz: Class<T>, baseUrl: String): T {
        // Each service gets its own client, from a new factory.
        val client = RpcClientFactory(context).getRpcClient("https") as HttpRpcClient
        // Only the part after "://" goes to buildUrl, so HostUrlProvider's scheme and host take
        // the place of the given ones. toHttpUrl throws for a result that is not a valid http or
        // https URL.
        val base = HostUrlProvider.getInstance().buildUrl(baseUrl.substringAfter("://")).toHttpUrl()
        return clazz.cast(Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            val callback = args[1] as RpcService.Callback<Any?>
            // For example, for Callback<EventVoteDetail> this is EventVoteDetail, so Gson builds
            // that class.
            val resultType = (method.genericParameterTypes[1] as ParameterizedType).actualTypeArguments[0]
            val request = HttpRpcRequest.Builder()
                .setUrl(base.resolve(method.name)!!.toString())
                .post(gson.toJson(args[0]).toRequestBody("application/json".toMediaType()))
                .build()
            // Runs away from the caller's thread; the proxy call returns before any reply.
            client.newRpc(request).enqueue(object : Rpc.Callback<HttpRpcRequest, HttpRpcResponse> {
                override fun onSuccess(response: HttpRpcResponse) {
                    try {
                        // A status outside 2xx becomes an IOException, so it takes the same
                        // failure path as a lost connection.
                        if (response.status !in 200..299) throw IOException("HTTP ${response.status}")
                        val json = StringDeserializer().deserialize(response.entity.content)
                        // A reply that does not fit the type throws JsonParseException
                        // (JsonSyntaxException is a subclass), which is caught below.
                        val result: Any? = gson.fromJson(json, resultType)
                        mainThread.post { callback.onSuccess(result) }
                    } catch (e: IOException) {
                        onFailure(request, e)
                    } catch (e: JsonParseException) {
                        // Wrapped so the callback only ever sees an IOException.
                        onFailure(request, IOException(e))
                    }
                }

                override fun onFailure(request: HttpRpcRequest, e: IOException) {
                    mainThread.post { callback.onFailure(e) }
                }
            })
            // The proxy call's return value; the result arrives only through the callback.
            null
        })
    }
}
