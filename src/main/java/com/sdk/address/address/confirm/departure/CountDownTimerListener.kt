/*
 * Three hooks that the countdown's owner calls as the timer moves through its states.
 */
package com.sdk.address.address.confirm.departure

/**
 * Hears the departure countdown start with its button text, stop and end.
 */
interface CountDownTimerListener {
    fun onStart(resetButtonText: String)

    fun onStop()

    fun onFinish()
}
