/*
 * Implements Casper's app-state handler protocol by registering or unregistering the configured
 * Application with CasperActivityTracker. Both methods do nothing when config.application is null.
 */
package com.lorretro.libdynamic.casper

import com.didi.casper.core.base.protocol.CACasperAppStateChangedHandlerProtocol
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.lifecycle.CasperActivityTracker

class QUCasperAppStateChangedHandlerImpl(
    private val config: KfDynamicConfig
) : CACasperAppStateChangedHandlerProtocol {

    override fun registerAppStateChangedListener(onStateChangedCallback: (foreground: Boolean) -> Unit) {
        // Registration uses only the Application instance taken from config.
        config.application?.let { CasperActivityTracker.register(it) }
    }

    override fun unRegisterAppStateChangedListener(onStateChangedCallback: (foreground: Boolean) -> Unit) {
        config.application?.let { CasperActivityTracker.unregister(it) }
    }
}
