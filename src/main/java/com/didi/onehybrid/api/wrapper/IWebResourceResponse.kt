/*
 * Holds the answer a function item or the page's client gives for a resource, with settable parts.
 * FusionBaseWebView copies it into a platform response and applies the status only when it is 100
 * or more.
 */
package com.didi.onehybrid.api.wrapper

import java.io.InputStream

/**
 * The answer to a resource request of a hybrid page.
 */
interface IWebResourceResponse : IWrapper {
    fun getMimeType(): String?
    fun setMimeType(mimeType: String?)
    fun getEncoding(): String?
    fun setEncoding(encoding: String?)
    fun getData(): InputStream?
    fun setData(data: InputStream?)
    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun getResponseHeaders(): Map<String, String>?
    fun setResponseHeaders(headers: Map<String, String>?)
}
