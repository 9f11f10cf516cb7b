// Stand-in for the cross-platform JS engine's registry (outside code): keeps the native components
// and the scripts registered for every page of the engine.
package com.didi.hummer.context

class ModuleRegistry {
    val components = mutableListOf<Any>()
    val scripts = linkedMapOf<String, String>()

    fun register(component: Any) {
        components += component
    }

    fun registerScript(source: String, fileName: String) {
        scripts[fileName] = source
    }
}
