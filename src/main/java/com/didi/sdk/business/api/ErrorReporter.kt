/*
 * Sends each report as an error line under its own tag through LogService, so it reaches logcat
 * and the log file.
 */
package com.didi.sdk.business.api

/**
 * Reports a non-fatal error to the app's log.
 */
class ErrorReporter private constructor() {

    fun report(msg: String) = LogService.getInstance().error(TAG, msg)

    companion object {
        private const val TAG = "ErrorReporter"
        private val INSTANCE = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = INSTANCE
    }
}
