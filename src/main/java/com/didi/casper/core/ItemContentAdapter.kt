/*
 * Wraps a supplied function that turns a possibly null card model into optional item text.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

class ItemContentAdapter(private val itemContentBlock: (CACasperCardModel?) -> String?) {
    fun invokeItemContent(model: CACasperCardModel?) = itemContentBlock(model)
}
