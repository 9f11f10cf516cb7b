/*
 * A page's load error: its platform error code and description.
 */
package com.didi.onehybrid.api.wrapper

interface IWebResourceError : IWrapper {
    fun getErrorCode(): Int
    fun getDescription(): CharSequence?
}
