/*
 * Tasks are told apart by id: the id given to play comes back in both calls.
 */
package com.didi.sdk.foundation.tts

/** The start and the end (done, failed or cancelled) of each text-to-speech task. */
interface TtsTaskLifecycleCallback {
    fun onTaskStart(taskId: Int)
    fun onTaskEnd(taskId: Int)
}
