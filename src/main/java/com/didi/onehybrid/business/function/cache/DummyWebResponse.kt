/*
 * Holds a web resource response in plain fields: the constructor seeds MIME type, encoding and
 * body stream, and the setters later replace them or add a status line and headers. The only
 * checks are in setStatusCodeAndReasonPhrase; everything else is stored and returned as given.
 */
package com.didi.onehybrid.business.function.cache

import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import java.io.InputStream

/**
 * 简单的 IWebResourceResponse 实现，它不会缓存数据，也不会计算数据 hash
 *
 * 并且在构建时，对类型和编码兼容性不予检测，信任入参的正确性
 */
class DummyWebResponse : IWebResourceResponse {
    /**
     * These three constructor values stay fixed, while the getters read the separate mutable
     * copies below, so a setter call never changes them.
     */
    val mimetype: String
    private val encode: String
    val inputData: InputStream
    private var mimeType: String?
    private var encoding: String?
    private var statusCode: Int = 0
    private var reasonPhrase: String? = null
    private var responseHeaders: Map<String, String>? = null

    private var data: InputStream?

    override fun getOriginEntity(): Any? {
        return null
    }


    override fun getMimeType(): String? {
        return mimeType
    }

    override fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
    }

    override fun getEncoding(): String? {
        return encoding
    }

    override fun setEncoding(encoding: String?) {
        this.encoding = encoding
    }

    override fun getData(): InputStream? {
        return data
    }

    override fun setData(data: InputStream?) {
        this.data = data
    }

    override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {
        // Accepts 100 to 599 minus 300 to 399: 200 with "OK" is stored, while 304 or 600 throws
        // IllegalArgumentException and leaves the previous status untouched.
        require(statusCode >= 100) { "statusCode can't be less than 100." }
        require(statusCode <= 599) { "statusCode can't be greater than 599." }
        require(statusCode !in 300..399) { "statusCode can't be in the [300, 399] range." }
        // Characters up to a space count as blank, so a phrase made only of spaces or tabs fails,
        // and the loop below then rejects any character above 0x7F.
        require(reasonPhrase.trim { it <= ' ' }.isNotEmpty()) { "reasonPhrase can't be empty." }

        for (element in reasonPhrase) {
            require(element <= '\u007f') { "reasonPhrase can't contain non-ASCII characters." }
        }
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase
    }

    override fun getStatusCode(): Int {
        return statusCode
    }

    override fun getReasonPhrase(): String? {
        return reasonPhrase
    }

    override fun getResponseHeaders(): Map<String, String>? {
        return responseHeaders
    }

    override fun setResponseHeaders(headers: Map<String, String>?) {
        this.responseHeaders = headers
    }

    constructor(mimetype: String, encode: String, inputData: InputStream) {
        this.mimetype = mimetype
        this.encode = encode
        this.inputData = inputData
        this.mimeType = mimetype
        this.encoding = encode
        this.data = inputData
    }

}
