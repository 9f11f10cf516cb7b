/*
 * The contract between the card manager and a pluggable renderer, which receives the host's view
 * listener and reports timing through the two callbacks.
 */
package com.didi.casper.core.render

import android.content.Context
import android.view.View
import com.didi.casper.core.RenderDurationRecorder
import com.didi.casper.core.RenderStartTimeUpdater
import com.didi.casper.core.business.model.CACasperCardModel

/**
 * A render engine: builds a card's view from its loaded template (`card.jsFile`), telling the
 * start time and the duration of the render to the two recorders.
 */
interface CARenderEngineProtocol {
    /**
     * Returns View?, so an engine may produce no view for a card.
     */
    fun render(
        context: Context,
        card: CACasperCardModel,
        viewListener: Any?,
        startTimeUpdater: RenderStartTimeUpdater,
        durationRecorder: RenderDurationRecorder
    ): View?
}
