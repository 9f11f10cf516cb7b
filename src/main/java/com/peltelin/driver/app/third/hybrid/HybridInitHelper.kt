package com.peltelin.driver.app.third.hybrid

import android.app.Application
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.webviewpool.WebViewPool
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import com.didi.onehybrid.util.hundredeightfyofl.FusionLogger
import com.didi.sdk.business.api.LogService

/**
 * Sets up the hybrid container: its log goes to the app's log, the engine gets the application,
 * and a warm WebView waits in the pool for the first web page.
 */
class HybridInitHelper private constructor() {

    fun init(app: Application) {
        FusionLog.init(object : FusionLogger {
            override fun fusionLog(message: String) = LogService.getInstance().info(TAG, message)
        })
        FusionEngine.init(app)
        WebViewPool.allowPool(true)
    }

    companion object {
        private const val TAG = "Fusion"

        @JvmStatic
        val instance = HybridInitHelper()
    }
}
