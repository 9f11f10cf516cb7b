/*
 * A vertical card showing the rules title as plain text and the content through
 * HomeHighlightUtils.
 */
package com.didi.sdk.business.core.home.component.widgets.protocol

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.util.HomeHighlightUtils

/**
 * The platform rules card: its title, and its content with the {…} parts highlighted.
 */
class HomePlatformRulesView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(contentView)
    }

    fun bind(info: HomePageInfo.ServInfo) {
        titleView.text = info.title
        // Null content is highlighted as an empty string, so the content line is cleared.
        contentView.text = HomeHighlightUtils.highlight(info.content.orEmpty())
    }
}
