package com.didi.onehybrid

import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate
import com.didi.onehybrid.business.defaultimpl.DefaultAppRuntimeInfoDelegate

/**
 * The app's settings of the hybrid container.
 */
class FusionSettingEngine(
    val appRuntimeInfoDelegate: AppRuntimeInfoDelegate = DefaultAppRuntimeInfoDelegate.INSTANCE
)
