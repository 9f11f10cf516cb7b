/*
 * Holds one shared AppRuntimeInfoDelegate that overrides nothing, so callers get the interface's
 * default implementations.
 */
package com.didi.onehybrid.business.defaultimpl

import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate

internal class DefaultAppRuntimeInfoDelegate private constructor() : AppRuntimeInfoDelegate {
    companion object {
        @JvmStatic
        val INSTANCE: DefaultAppRuntimeInfoDelegate

        init {
            INSTANCE = DefaultAppRuntimeInfoDelegate()

        }
    }
}
