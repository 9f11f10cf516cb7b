// Stand-in for the foundation net HTTP entity (outside code): the body of an HTTP response,
// read from OkHttp's response body.
package com.didichuxing.foundation.net.http

import okhttp3.ResponseBody
import java.io.InputStream

class HttpEntity(private val body: ResponseBody) {
    val content: InputStream get() = body.byteStream()

    /** The length in bytes, or -1 when the server did not give it. */
    val contentLength: Long get() = body.contentLength()
}
