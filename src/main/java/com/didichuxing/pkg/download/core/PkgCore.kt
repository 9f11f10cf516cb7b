/*
 * Holds the one PkgCore; the provider is looked up on first read and kept, even when null, and
 * getXenv asks it, giving empty text when none is registered.
 */
package com.didichuxing.pkg.download.core

import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.pkg.download.config.PkgDownloadProvider

/**
 * The offline package manager's link to the host: the PkgDownloadProvider it registers.
 */
class PkgCore private constructor() {

    /** Null when the host registers none. */
    val provider: PkgDownloadProvider? by lazy { ServiceLoader.load(PkgDownloadProvider::class.java).get() }

    fun getXenv(): String = provider?.getXenv() ?: ""

    companion object {
        private val INSTANCE = PkgCore()

        @JvmStatic
        fun getInstance(): PkgCore = INSTANCE
    }
}
