/*
 * A read-only view of an interceptor's answer; ResourceMemCache weighs it by its data bytes.
 */
package com.didi.onehybrid.business.function.cache.resource

/**
 * A resource an interceptor answers with; its size is that of [data].
 */
interface ICacheWebResource {
    val mimeType: String?
    val encoding: String?
    val data: ByteArray?
    val statusCode: Int
    val responseHeaders: Map<String, String>?
}
