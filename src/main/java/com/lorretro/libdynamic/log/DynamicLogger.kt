/*
 * Routes the SDK's internal log calls at four levels to a host-supplied LogDelegate when one is
 * set, or otherwise to android.util.Log, always passing the same TAG.
 */
package com.lorretro.libdynamic.log

import android.util.Log

object DynamicLogger {
    private const val TAG = "[跨端SDK] -> "

    /**
     * Builds the TAG text followed by two spaces and the receiver, unlike the log methods, which
     * pass TAG and message separately.
     */
    internal fun String.formatAsBDLog(): String {
        return "[跨端SDK] ->  $this"
    }

    /**
     * When this is null, all four methods fall back to android.util.Log.
     */
    var logDelegate: LogDelegate? = null

    internal fun i(msg: String, tr: Throwable? = null) {
        if (logDelegate != null) {
            logDelegate?.i(TAG, msg, tr)
        } else {
            Log.i(TAG, msg, tr)
        }
    }

    internal fun d(msg: String, tr: Throwable? = null) {
        if (logDelegate != null) {
            logDelegate?.d(TAG, msg, tr)
        } else {
            Log.d(TAG, msg, tr)
        }
    }

    internal fun w(msg: String, tr: Throwable? = null) {
        if (logDelegate != null) {
            logDelegate?.w(TAG, msg, tr)
        } else {
            Log.w(TAG, msg, tr)
        }
    }

    internal fun e(msg: String, tr: Throwable? = null) {
        if (logDelegate != null) {
            logDelegate?.e(TAG, msg, tr)
        } else {
            Log.e(TAG, msg, tr)
        }
    }


    /**
     * Each implementation receives the TAG constant as tag along with the caller's message and
     * throwable.
     */
    public interface LogDelegate {
        fun i(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun d(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun w(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun e(tag: String?, msg: String? = null, tr: Throwable? = null)
    }
}
