package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

object CardNameLambda {
    /**
     * Needs a non-null model.
     */
    fun extractCardName(it: CACasperCardModel): String = it.cardName
}
