/*
 * Each getInstance call builds a new manager whose events go to DynamicTracker, dropped while no
 * delegate is set.
 */
package com.lorretro.libdynamic.casper.render

import android.content.Context
import com.didi.casper.core.CACasperManager
import com.lorretro.libdynamic.track.DynamicTracker

/** The card manager of a host screen; its render times are tracked through the library's tracker. */
object CasperRender {
    @JvmStatic
    fun getInstance(context: Context): CACasperManager =
        CACasperManager(context) { name, params -> DynamicTracker.trackEvent(name, params) }
}
