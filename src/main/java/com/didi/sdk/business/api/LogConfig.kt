/*
 * Built through Builder and read by LogManager.init, which places the log file under the context's
 * files directory. init keeps debug and the crash provider, and writes uid, phone and upload URL
 * into its first line.
 */
package com.didi.sdk.business.api

import android.content.Context

/** The logger's setup: debug lines are kept only with [debug]; the crash provider words a crash. */
class LogConfig private constructor(
    val context: Context,
    val debug: Boolean,
    val uploadUrl: String,
    val phoneNum: String,
    val uid: String,
    val crashMessageProvider: ((Throwable) -> String)?
) {
    class Builder {
        /**
         * This is lateinit, so build() throws UninitializedPropertyAccessException if setContext
         * was never called.
         */
        private lateinit var context: Context
        private var debug = false
        private var uploadUrl = ""
        private var phoneNum = ""
        private var uid = ""
        /**
         * Null by default, in which case LogManager writes the crash's plain stack trace.
         */
        private var crashMessageProvider: ((Throwable) -> String)? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun setUploadUrl(uploadUrl: String) = apply { this.uploadUrl = uploadUrl }
        fun setPhoneNum(phoneNum: String) = apply { this.phoneNum = phoneNum }
        fun setUid(uid: String) = apply { this.uid = uid }
        fun setCrashMessageProvider(provider: (Throwable) -> String) = apply { crashMessageProvider = provider }
        fun build() = LogConfig(context, debug, uploadUrl, phoneNum, uid, crashMessageProvider)
    }
}
