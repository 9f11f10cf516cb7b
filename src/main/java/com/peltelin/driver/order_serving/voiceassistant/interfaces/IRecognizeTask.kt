/*
 * Declares a task lifecycle: init returning a task, release, and cancellation with a needCallback
 * flag.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {

    fun init(): IRecognizeTask
    fun release()
    fun cancelRecognizeTask(needCallback: Boolean)
}
