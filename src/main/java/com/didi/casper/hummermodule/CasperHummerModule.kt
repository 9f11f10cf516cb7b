/*
 * Connects the JS engine to the card SDK. register stores the engine class under the name the
 * manager looks up. Each render builds a new page, loads the registry's components and scripts,
 * exposes the host module if there is one, then runs the template, timing the whole sequence.
 */
package com.didi.casper.hummermodule

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.didi.casper.core.CACasperManager
import com.didi.casper.core.RenderDurationRecorder
import com.didi.casper.core.RenderStartTimeUpdater
import com.didi.casper.core.base.protocol.CACasperModuleProtocol
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.hundredeightfyofl.CACasperSDKEngine
import com.didi.casper.core.render.CARenderEngineProtocol
import com.didi.hummer.HummerLayout
import com.didi.hummer.HummerSDK

/** Registers the JS engine as the card SDK's render engine. */
class CasperHummerModule {
    fun register() {
        // Stores the class, not an instance. This must run before CACasperManager.renderer is
        // first read, or that lookup throws.
        CACasperSDKEngine.registerRenderEngine(CACasperManager.HUMMER_ENGINE, CasperHummerRenderEngine::class.java)
    }
}

/**
 * Renders a card's template in a page of the JS engine, with the engine's registered components and
 * scripts, the host's native module and the card's params.
 */
class CasperHummerRenderEngine : CARenderEngineProtocol {
    override fun render(
        context: Context,
        card: CACasperCardModel,
        viewListener: Any?,
        startTimeUpdater: RenderStartTimeUpdater,
        durationRecorder: RenderDurationRecorder
    ): View {
        // elapsedRealtime is a monotonic clock since boot, so wall-clock changes don't affect the
        // duration; the start time reported is on this clock, not epoch time.
        val start = SystemClock.elapsedRealtime()
        startTimeUpdater.updateRenderStartTime(card, start)
        val page = HummerLayout(context)
        val registry = HummerSDK.getModuleRegistry()
        // A new page is set up for every card, so nothing from one card's scripts reaches
        // another's page.
        registry.components.forEach(page::register)
        registry.scripts.forEach { (fileName, source) -> page.evaluateJavaScript(source, fileName) }
        // Skipped when the host registered no native module.
        CACasperSDKEngine.handlerForProtocol(CACasperModuleProtocol::class.java)?.let(page::register)
        // A null jsFile throws here, before any duration is recorded. The file is read on the
        // calling thread.
        page.render(card.jsFile!!.readText(), card.tpl, card.params)
        // The duration covers page setup, script evaluation and the render call, not only the
        // template.
        durationRecorder.recordRenderDuration(card, SystemClock.elapsedRealtime() - start)
        return page
    }
}
