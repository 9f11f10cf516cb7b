package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.util.CardUtils

/**
 * A null list does nothing and null entries are skipped. Existing views are kept, so rerunning
 * only fills gaps.
 */
class CardRenderLoop(private val manager: CACasperManager, private val cards: List<CACasperCardModel?>?) {
    // Creates views only for cards that do not have one yet
    suspend operator fun invoke() = cards?.forEach {
        if (it != null && it.view == null) {
            it.view = CardUtils.createView(renderContext = manager.renderContext, cardModel = it)
        }
    }
}
