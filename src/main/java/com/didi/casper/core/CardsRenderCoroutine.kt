/*
 * Starts one render per card in the given scope and suspends until all of them finish. Null cards
 * and cards that already have a view are skipped. The batch-wide timing refs and duration map are
 * public so each card's render can update them.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref

/**
 * 批量渲染协程
 * 职责：管理批量卡片的并行渲染任务
 */
class CardsRenderCoroutine(
    val manager: CACasperManager,
    private val cards: List<CACasperCardModel?>?,
    val logFormatter: String,
    val renderStartTime: Ref.LongRef,
    val maxRenderTime: Ref.LongRef,
    val sdkRenderDurationParams: MutableMap<CACasperCardModel, Long>
) {

    suspend operator fun invoke(scope: CoroutineScope): List<Unit>? {
        // A null list returns null, but an empty list returns an empty list.
        if (cards == null) {
            return null
        }

        // awaitAll waits for every deferred render and throws if any one of them fails.
        return cards.filterNotNull()
            .asSequence()
            .filter { card -> card.view == null }
            .map { card -> CardRenderLauncher(this).renderCard(card, scope) }
            .toList()
            .awaitAll()
    }
}
