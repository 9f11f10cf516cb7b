/*
 * Declares a single-step transformation whose result has the same type as its input, so one result
 * can feed the next call.
 */
package com.didi.aoe.extensions.support.common

/** An operation on a [T], giving a [T]. */
interface Operator<T> {
    fun apply(input: T): T
}
