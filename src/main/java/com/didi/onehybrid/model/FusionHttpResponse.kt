/*
 * Pairs a response's status, headers and body, as a stream and as bytes, with its request.
 */
package com.didi.onehybrid.model

import java.io.InputStream

class FusionHttpResponse(
    val request: FusionHttpRequest,
    val statusCode: Int,
    val reasonPhrase: String?,
    val headers: Map<String, String>,
    val data: InputStream,
    val bytes: ByteArray
)
