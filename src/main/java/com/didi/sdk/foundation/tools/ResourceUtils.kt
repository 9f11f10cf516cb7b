package com.didi.sdk.foundation.tools

import com.didi.sdk.business.api.ContextProviderService

/** The app's resources. */
object ResourceUtils {
    @JvmStatic
    fun getString(resId: Int): String = ContextProviderService.getInstance().appContext.getString(resId)
}
