package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home header's icon-grid area. It shows when the toggle `hh_driver_homepage_jingang_card_url`
 * gives a page (its "url" param): the card template that renders the grid's entries.
 */
class HomeJinGangView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val manager by lazy(CasperRenderManagerLambda(context))
    private var scope: CoroutineScope? = null

    init {
        visibility = GONE
    }

    /** Renders the entries in the toggle's page, or hides the area when the toggle gives none. */
    fun refresh(list: List<Any>) {
        val toggle = CasperToggleLambda()
        val pageUrl = if (toggle.allow()) toggle.getExperiment().getStringParam(PAGE_URL_PARAM, "") else ""
        if (pageUrl.isEmpty()) {
            visibility = GONE
            return
        }
        val scope = scope ?: MainScopeLambda().also { scope = it }
        scope.launch {
            if (childCount == 0) renderIntoEmptyView(this@HomeJinGangView, list, pageUrl) else renderOverShownViews(this@HomeJinGangView, list, pageUrl)
        }
    }

    /** The entries become the params of one card whose template is the page. */
    suspend fun renderData(list: List<Any>, pageUrl: String) {
        val card = JSONObject().put("id", CARD_NAME).put("name", CARD_NAME).put("tpl", pageUrl)
            .put("params", JSONObject().put("list", JSONArray(list)))
        val views = manager.render(JSONArray().put(card)).mapNotNull { it.view }
        removeAllViews()
        views.forEach { addView(it) }
        visibility = if (views.isEmpty()) GONE else VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    private companion object {
        const val PAGE_URL_PARAM = "url"
        const val CARD_NAME = "home_jingang"
    }
}
