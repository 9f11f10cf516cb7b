/*
 * Renders one card. A card with a null or empty id is logged and skipped. A card without a
 * template gets its view straight from the manager. Otherwise the card's JS resource is loaded,
 * stored on the card, and passed to the renderer only if the file exists. Timing is written into
 * refs shared with the parent batch.
 */
package com.didi.casper.core

import com.didi.casper.core.base.protocol.CALog
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.business.model.CADownloadSource
import com.didi.casper.core.loader.CAResourceLoader

/**
 * 单卡片渲染协程
 * 职责：加载 JS 资源和渲染卡片视图
 */
class CardRenderCoroutine(
    private val parent: CardsRenderCoroutine,
    private val card: CACasperCardModel
) {

    suspend fun run() {
        // 检查卡片数据有效性
        val cardId = card.id
        // A null or empty id ends the run with only a logged error, so card.view is left as it
        // was.
        if (cardId.isNullOrEmpty()) {
            val errorMsg = String.format(
                parent.logFormatter,
                "卡片无效，无法渲染，卡片数据为 id: ${card.id} tpl:${card.tpl} "
            )
            CALog.log(Throwable(errorMsg))
            return
        }

        // 如果没有模板，直接渲染视图
        val tpl = card.tpl
        if (tpl.isNullOrEmpty()) {
            card.view = parent.manager.renderCardView(card)
            return
        }

        // 加载 JS 资源
        val jsFile = runCatching {
            // Any exception while building params or loading is turned into a null jsFile by
            // getOrNull, and is then handled below as a load failure.
            val params: MutableMap<String, Any?> = mutableMapOf()
            params.putAll(card.params)
            // This key is set after putAll, so it replaces any download_source value already in
            // card.params.
            params["download_source"] = CADownloadSource.RenderLoad.value
            CAResourceLoader.load(tpl, params)
        }.getOrNull()

        // The result is stored even when it is null or missing, replacing any earlier value.
        card.jsFile = jsFile

        if (jsFile == null || !jsFile.exists()) {
            CALog.log(Throwable("load js失败 id: ${card.id} tpl:${card.tpl}"))
        }

        // JS 文件存在时才渲染
        if (jsFile != null && jsFile.exists()) {
            // Both timing helpers wrap the parent's refs and map, so every card in the batch
            // updates the same renderStartTime, maxRenderTime and sdkRenderDurationParams.
            card.view = parent.manager.renderer.render(
                parent.manager.context,
                card,
                parent.manager.viewListener,
                RenderStartTimeUpdater(parent.renderStartTime),
                RenderDurationRecorder(parent.maxRenderTime, parent.sdkRenderDurationParams)
            )
        }
    }
}
