/*
 * Publicly visible Runnable that runs a Kotlin lambda and ignores its return value.
 */
package com.didi.sdk.tools.utils

class PublicLambdaRunnable(
    private val function: () -> Any?
) : Runnable {
    override fun run() {
        function()
    }
}
