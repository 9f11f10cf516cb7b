/*
 * Logs the WebView pool's size on each run and, under low memory, shrinks it; WebViewPool
 * registers it with GcWatcher.
 */
package com.didi.onehybrid.android.webviewpool

import com.didi.onehybrid.util.MemoryUtil
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog

// Halves the pool after a GC when memory is low
internal object GcRunnable : Runnable {
    override fun run() {
        FusionLog.log(WebViewPool.TAG, "GC happened, webView pool size " + WebViewPool.size())
        if (MemoryUtil.isLowMemory()) {
            // Integer division: a size of 5 passes 2, and a size of 1 passes 0.
            WebViewPool.shrink(WebViewPool.size() / 2)
            FusionLog.log(WebViewPool.TAG, "webView pool destroy ,size " + WebViewPool.size())
        }
    }
}
