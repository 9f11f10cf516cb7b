/*
 * Answers an SSL error by proceeding with the load or cancelling it.
 */
package com.didi.onehybrid.api.wrapper

interface ISslErrorHandler : IWrapper {
    fun proceed()
    fun cancel()
}
