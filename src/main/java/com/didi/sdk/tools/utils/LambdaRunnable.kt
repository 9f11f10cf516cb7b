/*
 * Wraps a Kotlin lambda as a Runnable and discards whatever value the lambda returns.
 */
package com.didi.sdk.tools.utils

internal class LambdaRunnable(
    private val function: () -> Any?
) : Runnable {
    override fun run() {
        function()
    }
}
