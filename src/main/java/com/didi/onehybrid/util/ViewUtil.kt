/*
 * A WebView may be pooled only if it has no parent and its context is a MutableContextWrapper.
 */
package com.didi.onehybrid.util

import android.content.MutableContextWrapper
import android.webkit.WebView

object ViewUtil {
    /** Only a detached view whose context can be rebound goes back to the pool. */
    @JvmStatic
    fun canRecycle(view: WebView): Boolean = view.parent == null && view.context is MutableContextWrapper
}
