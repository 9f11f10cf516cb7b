/*
 * Builds text saying whether a card has a view; a null model reports false.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

object CardViewStatusFormatter {
    fun formatCardStatus(model: CACasperCardModel?) = "${model?.cardName} view is not null: ${model?.view != null}"
}
