/*
 * Holds the SDK config and forwards render-engine and handler registration to the shared
 * CAHandlerFactory registry. Engines are registered as classes under a name and looked up by that
 * name when an instance is requested.
 */
package com.didi.casper.core.hundredeightfyofl

import com.didi.casper.core.config.CACasperConfig
import com.didi.casper.core.render.CARenderEngineProtocol
import com.didi.casper.core.render.newRenderEngineInstance

object CACasperSDKEngine {
    /**
     * Reading this through getCACasperConfig before initSDKEnvironmentWithConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: CACasperConfig

    fun initSDKEnvironmentWithConfig(cfg: CACasperConfig) {
        config = cfg
    }

    fun registerRenderEngine(engineName: String, renderEngineClazz: Class<out CARenderEngineProtocol>) {
        CAHandlerFactory.registerRenderEngine(engineName, renderEngineClazz)
    }

    fun getRenderEngineInstance(engineName: String): CARenderEngineProtocol? {
        val clazz = CAHandlerFactory.classForEngineName(engineName)
        // The class is null for an unregistered name and is passed on to newRenderEngineInstance
        // as is.
        return clazz.newRenderEngineInstance()
    }

    fun registerHandler(handler: Any, protocol: Class<*>) {
        CAHandlerFactory.registerHandler(handler, protocol)
    }

    fun handlerForProtocol(protocol: Class<*>): Any? {
        return CAHandlerFactory.handlerForProtocol(protocol)
    }

    fun getCACasperConfig(): CACasperConfig {
        return config
    }
}
