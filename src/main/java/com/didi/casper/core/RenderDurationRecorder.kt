/*
 * Keeps a shared running maximum of render durations and records that maximum for each card.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref

class RenderDurationRecorder(
    private val maxRenderTime: Ref.LongRef,
    private val sdkRenderDurationParams: MutableMap<CACasperCardModel, Long>,
) {
    fun recordRenderDuration(cardModel: CACasperCardModel, renderDuration: Long) {
        maxRenderTime.element = maxRenderTime.element.coerceAtLeast(renderDuration)
        // Stores the maximum so far, not this call's duration: recording 30 then 20 maps both
        // cards to 30.
        sdkRenderDurationParams[cardModel] = maxRenderTime.element
    }
}
