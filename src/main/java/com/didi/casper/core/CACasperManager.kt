/*
 * Coordinates one batch render. render parses the JSON array into card models and passes them to
 * the render coroutine, along with three shared holders: the start time, the maximum time and a
 * map of per-card durations. After that it runs the render loop, logs each card's status and
 * reports the holders' final values as one tracker event. The renderer is resolved lazily, on
 * first access.
 */
package com.didi.casper.core

import android.content.Context
import android.view.View
import com.didi.casper.core.base.protocol.CALog
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.hundredeightfyofl.CACasperSDKEngine
import com.didi.casper.core.render.CARenderEngineProtocol
import com.didi.casper.core.util.CardUtils
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * Renders the cards of one host screen: the card list becomes models, each card is rendered by the
 * registered render engine (in parallel), cards left without a view get a native one, and the
 * render times go to the tracker.
 */
class CACasperManager(
    val context: Context,
    private val tracker: ((String, Map<String, Any>) -> Unit)? = null
) {
    /**
     * Looked up on first access, not at construction. If no engine is registered under
     * HUMMER_ENGINE by then, requireNotNull throws IllegalArgumentException, and the lazy delegate
     * tries again on the next access.
     */
    val renderer: CARenderEngineProtocol by lazy {
        requireNotNull(CACasperSDKEngine.getRenderEngineInstance(HUMMER_ENGINE)) { "no render engine $HUMMER_ENGINE" }
    }

    /** The host's listener of card view events, handed to the render engine. */
    var viewListener: Any? = null

    val renderContext: Context get() = context

    /** The view of a card that has no template. */
    fun renderCardView(card: CACasperCardModel): View? = CardUtils.createView(renderContext, card)

    /**
     * coroutineScope suspends until every child started in it has finished. A failing child
     * cancels the others and rethrows here, so the log lines and the tracker event are reached
     * only when all children succeed.
     */
    suspend fun render(cards: JSONArray): List<CACasperCardModel> = coroutineScope {
        val models = CardListParser(cards)()
        // Ref holders let the render coroutine write values that are read here after it returns.
        // They start at 0, which is what the tracker receives if nothing writes them.
        val renderStartTime = Ref.LongRef()
        val maxRenderTime = Ref.LongRef()
        // Concurrent because writes can come from several coroutines at once. card_count is this
        // map's size, not the number of models.
        val durations = ConcurrentHashMap<CACasperCardModel, Long>()
        CardsRenderCoroutine(this@CACasperManager, models, LOG_FORMAT, renderStartTime, maxRenderTime, durations)(this)
        CardRenderLoop(this@CACasperManager, models)()
        models.forEach { CALog.i(CardViewStatusFormatter.formatCardStatus(it)) }
        // Skipped when no tracker was given.
        tracker?.invoke(RENDER_EVENT, mapOf(
            "render_start_time" to renderStartTime.element,
            "max_render_time" to maxRenderTime.element,
            "card_count" to durations.size
        ))
        models
    }

    companion object {
        /**
         * The name an engine must be registered under for renderer to find it;
         * CasperHummerModule.register uses it.
         */
        const val HUMMER_ENGINE = "hummer"
        const val RENDER_EVENT = "tech_casper_cards_render"
        private const val LOG_FORMAT = "[Casper] %s"
    }
}
