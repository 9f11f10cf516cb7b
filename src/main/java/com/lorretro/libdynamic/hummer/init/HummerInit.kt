/*
 * HummerSDK.init gets an object that forwards each request unchanged to DynamicNet.hummerRequest,
 * then the JS bridge modules are added to the SDK's registry.
 */
package com.lorretro.libdynamic.hummer.init

import com.didi.hummer.HummerSDK
import com.didi.hummer.adapter.http.HttpCallback
import com.didi.hummer.jsbridge.JsBridgeModules
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.hundredeightfyofl.DynamicNet
import com.lorretro.libdynamic.log.DynamicLogger
import java.lang.reflect.Type

/** Sets the JS engine up: its pages' requests go to the app's HTTP delegate; the native components are registered. */
object HummerInit {
    fun init(config: KfDynamicConfig) {
        HummerSDK.init(object : DynamicNet.HummerHttpDelegate {
            override fun <T> request(
                url: String?,
                method: String?,
                timeout: Int,
                headers: Map<String?, Any?>?,
                params: Map<String?, Any?>?,
                callback: HttpCallback<T>?,
                type: Type?
            ) = DynamicNet.hummerRequest(url, method, timeout, headers, params, callback, type)
        })
        // Fills the module registry of the SDK just set up.
        JsBridgeModules.registerModules(HummerSDK.getModuleRegistry())
        // The config is used only for this log line, which tells whether a hummer net was given.
        DynamicLogger.i("HummerInit::init:: net set: ${config.hummerConfig?.hummerNet != null}")
    }
}
