/*
 * Declares the priority annotation, which is kept only at source level, and the per-clip callbacks
 * that TTService calls with the task id it returned.
 */
package com.didi.sdk.business.api

/** The voice channel's contract: the priority of a clip (the highest plays first) and its callbacks. */
interface TTServiceProvider {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Priority

    interface Listener {
        fun onStart(taskId: Int)
        fun onComplete(taskId: Int)
        fun onError(taskId: Int)
    }
}
