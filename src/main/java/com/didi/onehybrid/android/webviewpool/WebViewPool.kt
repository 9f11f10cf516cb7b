/*
 * Pools reusable FusionBaseWebView instances behind a flag set by allowPool. allowPool queues a
 * one-shot idle task that does nothing unless pooling is allowed and memory is not low. In that
 * case it builds a view on a blank page, passes it through recycle and registers GcRunnable.
 * recycle resets a returning view and hands it to the FusionPool base only while the flag is true,
 * and release withdraws the pending idle task.
 */
package com.didi.onehybrid.android.webviewpool

import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebViewClient
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.util.MemoryUtil
import com.didi.onehybrid.util.ViewUtil
import com.didi.onehybrid.util.gc.GcWatcher
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import com.didi.onehybrid.util.pool.FusionPool

object WebViewPool : FusionPool<FusionBaseWebView>(4) {

    internal val TAG = "FusionWebViewPool"

    /**
     * Read by each idle run and by recycle; while it is false, recycle returns false and nothing
     * enters the pool.
     */
    private var isAllowPool = false
    /**
     * Kept so that release removes the same handler instance that allowPool added.
     */
    private var sIdleHandler: MessageQueue.IdleHandler? = null

    @JvmStatic
    fun allowPool(allowPool: Boolean) {
        isAllowPool = allowPool
        // Created only once; each run reads isAllowPool, so it follows the latest call.
        if (sIdleHandler == null) {
            // Runs once the main looper is idle
            sIdleHandler = object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    try {
                        if (!isAllowPool) {
                            // Pool disabled: create a WebView and destroy it right away
                            FusionEngine.getApplication()?.let {
                                FusionBaseWebView(it).destroy()
                            }
                        }
                        if (!MemoryUtil.isLowMemory()
                            && isAllowPool
                        ) {
                            // Pre-create a WebView and put it into the pool
                            FusionEngine.getApplication()?.let {
                                val webView = FusionBaseWebView(
                                    MutableContextWrapper(it)
                                )
                                webView.loadDataWithBaseURL(
                                    null, """<!DOCTYPE html>
<html>
    <head>
        <meta http-equiv="content-type" content="text/html;charset=utf-8">
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no">
        <title>default</title>
    </head>
    <body>

    </body>
</html>""", "text/html", "utf-8", null
                                )
                                // Pooled only if isAllowPool is still true at this point.
                                recycle(webView)
                            }
                            GcWatcher.register(
                                GcRunnable
                            )
                            FusionLog.log(TAG, "webView pool init finish ,size " + size())
                        }
                    } catch (e: Exception) {
                        // Any exception in the idle run is printed and swallowed, and the handler
                        // still returns false.
                        e.printStackTrace()
                    }
                    return false
                }
            }
        }
        // Adds the handler on every call, to the calling thread's queue, so that thread needs a
        // Looper. Because queueIdle returns false, the handler is dropped after one run, and a
        // later allowPool call schedules it again.
        sIdleHandler?.let { Looper.myQueue().addIdleHandler(it) }
    }

    @JvmStatic
    fun isAllowPool(): Boolean {
        return isAllowPool
    }

    @JvmStatic
    fun release() {
        // Removes it only from the calling thread's queue, so it has an effect only on the thread
        // that called allowPool and only before the idle run happens.
        sIdleHandler?.let { Looper.myQueue().removeIdleHandler(it) }
    }

    override fun recycle(instance: FusionBaseWebView): Boolean {
        FusionLog.log(TAG, "recycle webView $isAllowPool...")
        // Ends true only when canRecycle passes, pooling is allowed, every reset step completes
        // and the FusionPool base accepts the view; any throw leaves it false.
        var ret = false
        try {
            if (ViewUtil.canRecycle(instance) && isAllowPool) {
                // Reset the WebView before it goes back into the pool
                val setting = instance.getWebSettings()
                setting.setUserAgent(setting.getDefaultUserAgent(instance.context))
                setting.setJavaScriptEnabled(false)
                setting.setDomStorageEnabled(false)
                instance.stopLoading()
                instance.loadUrl("")
                instance.webViewClient = WebViewClient()
                instance.webChromeClient = null
                // The pooled view lets go of the page that had it.
                (instance.context as MutableContextWrapper).baseContext = instance.context.applicationContext
                // Posted to run about 100 ms later, so clearHistory may run after the view is
                // already back in the pool.
                instance.postDelayed(object : Runnable {
                    override fun run() {
                        instance.clearHistory()
                    }
                }, 100)
                instance.removeAllViews()
                ret = super.recycle(instance)
                FusionLog.log(TAG, "recycle webView  suc ...")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ret
    }

}
