/*
 * Forwards to CasperInitHelper.init and returns its result.
 */
package com.lorretro.libdynamic.casper.init

import com.lorretro.libdynamic.KfDynamicConfig

/** The card SDK's start, as KfDynamic names it. */
object CasperInit {
    fun init(config: KfDynamicConfig) = CasperInitHelper.init(config)
}
