/*
 * Wraps a Kotlin lambda as a Callable whose call returns the lambda's result.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.Callable

internal class LambdaCallable(
    private val function: () -> Any?
) : Callable<Any?> {
    override fun call() = function()
}
