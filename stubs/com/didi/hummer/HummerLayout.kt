// Stand-in for a page of the cross-platform JS engine (outside code; the engine is not rebuilt): a
// view that keeps the components registered with it, the scripts it was given and the props of
// its template, and draws and runs none of them.
package com.didi.hummer

import android.content.Context
import android.widget.FrameLayout

class HummerLayout(context: Context) : FrameLayout(context) {
    val components = mutableListOf<Any>()
    val scripts = linkedMapOf<String?, String>()
    var props: Map<String, Any?> = emptyMap()
        private set

    fun register(component: Any) {
        components += component
    }

    fun evaluateJavaScript(script: String, fileName: String?) {
        scripts[fileName] = script
    }

    fun render(template: String, fileName: String?, props: Map<String, Any?>) {
        evaluateJavaScript(template, fileName)
        this.props = props
    }
}
