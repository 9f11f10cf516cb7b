/*
 * Gives callers a card model's name without their touching the model's other fields.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

object CardNameExtractor {
    /**
     * Needs a non-null model.
     */
    fun extractCardName(model: CACasperCardModel): String = model.cardName
}
