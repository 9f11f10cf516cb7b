/*
 * Hands the header's item list and page address straight to the view's renderData, doing nothing
 * else in the coroutine scope.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope

/**
 * Same body as renderIntoEmptyView, but changing one does not change the other.
 */
internal suspend fun CoroutineScope.renderOverShownViews(view: HomeJinGangView, list: List<Any>, pageUrl: String) {
    view.renderData(list, pageUrl)
}
