/*
 * Declares three toggle lookups that share one name, and the callback they report changes through.
 */
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.hundredeightohtgu

/** The toggle service under its shrunk name (see [ad]). */
interface ae {

    /**
     * Single-method, so Kotlin callers can pass a lambda.
     */
    fun interface hundredeightfyofl_2 {
        fun onToggleChanged(apolloResult: hundredeightohtgu)
    }

    fun hundredeightslvmrghc(name: String): IToggle

    fun hundredeightslvmrghc(name: String, listener: hundredeightfyofl_2)

    fun hundredeightslvmrghc(name: String, defaultAllow: Boolean, listener: hundredeightfyofl_2)
}
