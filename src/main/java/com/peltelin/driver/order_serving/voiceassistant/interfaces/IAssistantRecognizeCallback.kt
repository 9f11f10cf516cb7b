/*
 * Reports the outcome of a recognition to its caller, tagged with a process id that may be null.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** The end of one recognition: the words heard, or a cancel. */
interface IAssistantRecognizeCallback {
    fun onRecognizeResult(processId: String?, text: String)
    fun onRecognizeCancel(processId: String?)
}
