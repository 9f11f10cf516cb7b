/*
 * Sends SDK messages to logcat at fixed levels.
 */
package com.didi.casper.core.base.protocol

import android.util.Log

/** The card SDK's log: its lines go to logcat under the tag "Casper". */
object CALog {
    private const val TAG = "Casper"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun log(t: Throwable) {
        // Warning level, with the full stack trace.
        Log.w(TAG, t.message, t)
    }
}
