/*
 * Takes calls from page JavaScript and moves each one to the main thread. There it finds the
 * module class and the annotated method by name, and runs the method with the call's args and a
 * callback. Module instances are made on first use and kept per name until release. Answers and
 * errors go back through the same callback, which evaluates a script in the page on the main
 * thread.
 */
package com.didi.onehybrid.jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.ERROR_CODE_CALLBACK
import com.didi.onehybrid.business.ERROR_CODE_INVALID_ARGUMENTS
import com.didi.onehybrid.business.ERROR_CODE_NO_INTERFACE
import com.didi.onehybrid.business.ERROR_CODE_NO_MODULE
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

/**
 * The JS bridge of a hybrid page. The page calls
 * `FusionBridge.invoke('{"module": "...", "method": "...", "args": {...}, "callbackId": "..."}')`;
 * the module's method runs on the main thread, and its answer, or an error
 * `{"errno": "400".."403", "errmsg": "..."}`, reaches `window.onFusionCallback(callbackId, [values])`.
 */
class FusionBridge(private val container: HybridableContainer, private val webView: WebView) {

    /**
     * One instance per module name, built with the container on its first call.
     */
    private val modules = HashMap<String, BaseHybridModule>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun invoke(message: String) {
        // JavaScript interface methods are not called on the main thread, so the call is posted
        // there before any module code runs.
        mainHandler.post { dispatch(message) }
    }

    private fun dispatch(message: String) {
        val call = try {
            JSONObject(message)
        } catch (e: Exception) {
            // A message that is not JSON has no callback id to answer, so it is only logged.
            FusionLog.log(TAG, "not a bridge call: $message")
            return
        }
        val callback = Callback(call.optString("callbackId"))
        val name = call.optString("module")
        val clazz = FusionEngine.getExportModule(name)
            ?: return callback.error(ERROR_CODE_NO_MODULE, "no module $name")
        val methodName = call.optString("method")
        // Public methods, inherited ones included, are searched for a hundredeightjgeehgzh
        // annotation whose hundredeightslvmrghc equals the method name; the first match wins.
        val method = clazz.methods.firstOrNull {
            it.getAnnotation(hundredeightjgeehgzh::class.java)?.hundredeightslvmrghc == methodName
        } ?: return callback.error(ERROR_CODE_NO_INTERFACE, "no method $methodName in $name")
        // Missing args become an empty object. Args of another type, such as an array, get the
        // invalid-arguments error.
        val args = call.opt("args") ?: JSONObject()
        if (args !is JSONObject) {
            return callback.error(ERROR_CODE_INVALID_ARGUMENTS, "args of $methodName is not an object")
        }
        try {
            val module = modules.getOrPut(name) {
                // The module class needs a public constructor that takes a HybridableContainer.
                clazz.getConstructor(HybridableContainer::class.java).newInstance(container) as BaseHybridModule
            }
            // The method is called with the args object and then the callback, so it must take
            // those two parameters in that order.
            method.invoke(module, args, callback)
        } catch (e: InvocationTargetException) {
            FusionLog.log(TAG, "$name.$methodName failed: ${e.targetException}")
            // An exception the module method throws arrives wrapped, and its message is passed
            // back to the page.
            callback.error(ERROR_CODE_CALLBACK, "$methodName failed: ${e.targetException.message}")
        }
    }

    /** Drops the modules made for this page. */
    fun release() {
        modules.clear()
    }

    private inner class Callback(private val callbackId: String) : hundredeightikjkvmh {

        override fun onCallBack(vararg result: Any?) {
            val values = JSONArray()
            // Nulls become JSON null, so onCallBack("ok", null) sends ["ok",null].
            result.forEach { values.put(it ?: JSONObject.NULL) }
            // The id is quoted as a JS string literal. The && guard means a page without the
            // handler gets no script error.
            val script = "window.onFusionCallback && window.onFusionCallback(${JSONObject.quote(callbackId)}, $values)"
            // Modules may call back from any thread, while the WebView must be driven from the
            // main thread, so the script is always posted there.
            mainHandler.post { webView.evaluateJavascript(script, null) }
        }

        fun error(code: String, message: String) {
            // The error object is the only value in the array the page receives.
            onCallBack(JSONObject().put("errno", code).put("errmsg", message))
        }
    }

    companion object {
        const val NAME = "FusionBridge"
        private const val TAG = "FusionBridge"
    }
}
