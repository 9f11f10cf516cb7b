/*
 * A process-wide holder for the container's shared state. Until init runs, getApplication returns
 * null and the business agent gives the base class's empty answers. Module registration may happen
 * at any time, from any thread.
 */
package com.didi.onehybrid

import android.app.Application
import com.didi.onehybrid.business.defaultimpl.CompatibleBusinessAgent
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.memory.MemorySizeCalculator
import java.util.concurrent.ConcurrentHashMap

/**
 * The hybrid container's engine: the application, the settings and business policy, the
 * resource-cache supervisor and the JS bridge modules by name.
 */
object FusionEngine {

    private var application: Application? = null
    /**
     * A default agent with no context, replaced when init runs.
     */
    private var businessAgent: BusinessAgent = BusinessAgent(null)
    private val supervisor = FusionSettingSupervisor()
    private val runtimeInfo = FusionRuntimeInfo()
    private val exportModules = ConcurrentHashMap<String, Class<*>>()

    @JvmStatic
    @JvmOverloads
    fun init(application: Application, settingEngine: FusionSettingEngine = FusionSettingEngine()) {
        this.application = application
        businessAgent = CompatibleBusinessAgent(settingEngine, application)
    }

    @JvmStatic
    fun instance(): FusionEngine = this

    @JvmStatic
    fun getApplication(): Application? = application

    @JvmStatic
    fun getBusinessAgent(): BusinessAgent = businessAgent

    @JvmStatic
    fun getSupervisor(): FusionSettingSupervisor = supervisor

    @JvmStatic
    fun getRuntimeInfo(): FusionRuntimeInfo = runtimeInfo

    /** The memory-cache budget in bytes; 1 turns the cache off. */
    fun getAvailableMemory(): Int = MemorySizeCalculator(application).getMemoryCacheSize()

    /** A JS bridge module: [clazz] extends BaseHybridModule; pages call it by [name]. */
    @JvmStatic
    fun registerModule(name: String, clazz: Class<*>) {
        // A later registration under the same name replaces the earlier class. The concurrent map
        // lets registration and lookup run on different threads.
        exportModules[name] = clazz
    }

    @JvmStatic
    fun getExportModule(name: String): Class<*>? = exportModules[name]
}
