/*
 * Reads strings and pixel sizes from the application context's resources on each call, so results
 * follow its current configuration.
 */
package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes
import com.didi.sdk.business.api.ContextProviderService

/** The app's resources. */
object ResourceUtils {
    @JvmStatic
    fun getString(resId: Int): String = ContextProviderService.getInstance().appContext.getString(resId)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int =
        ContextProviderService.getInstance().appContext.resources.getDimensionPixelSize(id)
}

/**
 * Both spellings resolve to the same object.
 */
typealias ResourceUtil = ResourceUtils
