/*
 * Starts one card's render as its own deferred job on the IO dispatcher, inside a scope supplied
 * by the caller.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 单卡片渲染启动器
 * 职责：在 IO 线程渲染单个卡片
 */
class CardRenderLauncher(
    private val parent: CardsRenderCoroutine
) {

    /**
     * async starts the job immediately. Because the scope is the caller's, a failure also cancels
     * that scope's other children unless the scope is supervised.
     */
    fun renderCard(card: CACasperCardModel, scope: CoroutineScope): Deferred<Unit> {
        // Each card gets its own Dispatchers.IO job in the caller's scope; errors reach the caller
        // through await.
        return scope.async(Dispatchers.IO) {
            CardRenderCoroutine(parent, card).run()
        }
    }
}
