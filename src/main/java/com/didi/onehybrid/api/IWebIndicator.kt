/*
 * A single callback that receives load progress as an Int.
 */
package com.didi.onehybrid.api

/**
 * Shows a hybrid page's load progress.
 */
interface IWebIndicator {
    fun onProgressChanged(progress: Int)
}
