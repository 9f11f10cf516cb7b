/*
 * Fetches a request's URL with a plain GET over HttpURLConnection and turns a 200 reply into a
 * FusionHttpResponse, while DEFAULT serves as the built-in HttpRequestCaller. The body is read
 * fully into memory, then handed over both as a byte array and as a new stream. Any other status
 * or any thrown exception yields null.
 */
package com.didi.onehybrid.resource

import com.didi.onehybrid.model.FusionHttpRequest
import com.didi.onehybrid.model.FusionHttpResponse
import com.didi.onehybrid.util.HttpUtil
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

interface HttpRequestCaller {
    /**
     * Returns null when no usable response was obtained, so callers must handle that case.
     */
    fun callHttpRequest(request: FusionHttpRequest): FusionHttpResponse?

    class DEFAULT : HttpRequestCaller {

        private val TAG = "HttpRequestCaller-DEFAULT"

        override fun callHttpRequest(request: FusionHttpRequest): FusionHttpResponse? {
            var connection: HttpURLConnection? = null
            var response: FusionHttpResponse? = null

            try {
                FusionLog.log(TAG, "Http Request: ${request.url}")
                val url = URL(request.url)
                connection = url.openConnection() as HttpURLConnection
                request.headers?.let {
                    HttpUtil.setHeaders(connection, it)
                }
                connection.requestMethod = "GET"
                connection.useCaches = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                FusionLog.log(TAG, "Http Response Code: ${connection.responseCode}")
                // Every other status, such as 304 or 404, leaves response null.
                if (connection.responseCode == 200) {
                    // The body is buffered so the network stream can be closed before disconnect
                    // while the response still offers a readable ByteArrayInputStream.
                    val body = connection.inputStream.readBytes()
                    connection.inputStream.close()

                    response = FusionHttpResponse(
                        request,
                        connection.responseCode,
                        connection.responseMessage,
                        HttpUtil.generateHeadersMap(connection.headerFields),
                        ByteArrayInputStream(body),
                        body
                    )
                }
            } catch (e: Exception) {
                // The exception is logged and swallowed, so the method returns null instead of
                // throwing.
                FusionLog.log(TAG, "Http Exception:************************ ${e.message}")
                e.printStackTrace()
            } finally {
                // This runs on success and on failure alike, so the connection is released even
                // when null is returned.
                connection?.disconnect()
            }

            return response
        }
    }
}
