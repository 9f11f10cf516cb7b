/*
 * Turns a card model's name into a string; a null model or name gives "null".
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

object CardIdFormatter {
    fun formatCardId(model: CACasperCardModel?) = model?.cardName.toString()
}
