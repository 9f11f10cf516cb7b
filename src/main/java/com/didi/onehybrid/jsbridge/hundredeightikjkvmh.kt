/*
 * A single-method callback that takes any number of values, nulls included.
 */
package com.didi.onehybrid.jsbridge

/**
 * Answers a page's bridge call; the values reach the page's callback as one array.
 */
interface hundredeightikjkvmh {
    fun onCallBack(vararg result: Any?)
}
