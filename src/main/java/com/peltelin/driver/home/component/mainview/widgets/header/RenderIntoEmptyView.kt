/*
 * Suspending extension that hands the list and page URL directly to the view's renderData.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.renderIntoEmptyView(view: HomeJinGangView, list: List<Any>, pageUrl: String) {
    view.renderData(list, pageUrl)
}
