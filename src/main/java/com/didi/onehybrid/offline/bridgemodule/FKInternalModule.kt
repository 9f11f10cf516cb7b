package com.didi.onehybrid.offline.bridgemodule

import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.container.HybridableContainer

/**
 * The offline packages' bridge module, under the name "FKInternalModule". The tree names none of
 * its methods, so it exports none.
 */
class FKInternalModule(container: HybridableContainer) : BaseHybridModule(container)
