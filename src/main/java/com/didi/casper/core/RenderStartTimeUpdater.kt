/*
 * Saves the first render start time into a shared reference and returns the saved value on each
 * call.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref

class RenderStartTimeUpdater(private val renderStartTime: Ref.LongRef) {
    fun updateRenderStartTime(cardModel: CACasperCardModel, startTime: Long): Long {
        // Zero means unset, so later calls keep the first time: 100 then 250 both return 100.
        if (renderStartTime.element == 0L) {
            renderStartTime.element = startTime
        }
        return renderStartTime.element
    }
}
