/*
 * Supplies the Casper manager as a function object: each invocation returns
 * CasperRender.getInstance for the context captured at construction.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import com.didi.casper.core.CACasperManager
import com.lorretro.libdynamic.casper.render.CasperRender

internal class CasperRenderManagerLambda(private val context: Context)
    : () -> CACasperManager {

    override fun invoke(): CACasperManager {
        return CasperRender.getInstance(context)
    }
}
