/*
 * Minimal request and response types for template downloads, with converters to and from OkHttp.
 */
package com.didi.casper.core.network

import okhttp3.Request
import okhttp3.Response

/** A request of the card SDK: a GET of its URL. */
class CARequest {
    var url: String = ""
}

/** An answer to a card SDK request: the HTTP status and the body. */
class CAResponse {
    var code: Int = 0
    var body: ByteArray? = null

    /**
     * For example, code 204 with a null body is not successful, while code 200 with an empty array
     * is.
     */
    val isSuccessful: Boolean get() = code in 200..299 && body != null
}

/**
 * OkHttp builds a GET by default; an empty or malformed url makes url() throw.
 */
fun CARequest.toOkHttpRequest(): Request = Request.Builder().url(url).build()

/** Reads the whole body and closes the response. */
fun Response.toCAResponse(): CAResponse = use {
    CAResponse().also { response ->
        response.code = code
        // bytes() reads the whole body into memory before use closes the response.
        response.body = body?.bytes()
    }
}
