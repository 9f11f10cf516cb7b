/*
 * Keeps one process-wide map for handlers, keyed by protocol class, and engine classes, keyed by
 * name.
 */
package com.didi.casper.core.hundredeightfyofl

import com.didi.casper.core.render.CARenderEngineProtocol

internal object CAHandlerFactory {
    /**
     * String and Class keys never compare equal, so both kinds share this map; registering an
     * existing key overwrites its entry.
     */
    private val handlers: MutableMap<Any, Any> = LinkedHashMap()

    fun registerHandler(handler: Any, protocol: Class<*>) {
        handlers[protocol] = handler
    }

    fun handlerForProtocol(protocol: Class<*>): Any? {
        return handlers[protocol]
    }

    // cache engine class
    fun registerRenderEngine(engine: String, clazz: Class<out CARenderEngineProtocol>) {
        handlers[engine] = clazz
    }

    fun classForEngineName(engine: String): Class<*>? {
        // The as? cast yields null when the name is absent or maps to a non-Class value.
        return handlers[engine] as? Class<*>
    }
}
