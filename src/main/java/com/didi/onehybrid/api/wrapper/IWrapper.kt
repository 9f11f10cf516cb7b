/*
 * Lets code that needs the platform type reach it through getOriginEntity.
 */
package com.didi.onehybrid.api.wrapper

/**
 * A wrapper of a platform WebView object; the wrapped object, or null.
 */
interface IWrapper {
    fun getOriginEntity(): Any?
}
