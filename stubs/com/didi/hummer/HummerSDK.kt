// Stand-in for the cross-platform JS engine (outside code; the engine itself is not rebuilt): it
// keeps what the app registers with it, the HTTP adapter and the registry of native components and
// scripts, and runs no JavaScript.
package com.didi.hummer

import com.didi.hummer.adapter.http.IHttpAdapter
import com.didi.hummer.context.ModuleRegistry

object HummerSDK {
    private val registry = ModuleRegistry()

    @JvmStatic
    var httpAdapter: IHttpAdapter? = null
        private set

    @JvmStatic
    fun init(httpAdapter: IHttpAdapter) {
        this.httpAdapter = httpAdapter
    }

    @JvmStatic
    fun getModuleRegistry(): ModuleRegistry = registry
}
