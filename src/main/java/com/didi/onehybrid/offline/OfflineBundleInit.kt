/*
 * Initializes the offline package manager singleton and then registers FKInternalModule with
 * FusionEngine under that name; JvmStatic lets Java call init directly.
 */
package com.didi.onehybrid.offline

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.offline.bridgemodule.FKInternalModule
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import com.didichuxing.pkg.download.OfflinePkgMgr

object OfflineBundleInit {
    @JvmStatic
    fun init() {
        FusionLog.log("OfflineBundleInit", "OfflinePkgMgr Init ...")
        OfflinePkgMgr.getInstance().init()

        FusionEngine.registerModule("FKInternalModule", FKInternalModule::class.java)
    }
}
