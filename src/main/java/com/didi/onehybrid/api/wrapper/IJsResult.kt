/*
 * Finishes a JavaScript alert or confirm dialog as cancelled or confirmed.
 */
package com.didi.onehybrid.api.wrapper

interface IJsResult : IWrapper {
    fun cancel()
    fun confirm()
}
