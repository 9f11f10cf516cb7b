package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope

/**
 * Same body as RefreshLambda1, but changing one does not change the other.
 */
internal suspend fun CoroutineScope.RefreshLambda2(view: HomeJinGangView, list: List<Any>, pageUrl: String) {
    view.renderData(list, pageUrl)
}
