/*
 * The header row is the title, which takes the free width, and the location refresh button. The
 * icon grid sits below them. Clicking the button finds the HHHomeFragment that hosts this view and
 * calls its refresh. Full and partial binds share one keyed path: the full bind builds a map
 * holding both keys.
 */
package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomePageInfo.HeaderInfo.Companion.KEY_JIN_GANG
import com.didi.sdk.business.core.home.model.HomePageInfo.HeaderInfo.Companion.KEY_TITLE
import com.didi.sdk.business.core.home.util.HtmlTextUtils
import com.peltelin.driver.home.component.mainview.widgets.header.HomeJinGangView
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton

/**
 * The home list's header: the title with its {…} parts in the main colour, the location button
 * that refreshes the home page, and the icon grid.
 */
class HomeHeaderContainerView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val refreshButton = HomeLocationRefreshButton(context)
    private val jinGangView = HomeJinGangView(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val row = LinearLayout(context)
        // Zero width with weight 1 lets the title fill what the button leaves over.
        row.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(refreshButton)
        addView(row)
        addView(jinGangView)
        // findFragment walks up from this view and throws if no HHHomeFragment hosts it.
        refreshButton.setOnClickListener { FragmentManager.findFragment<HHHomeFragment>(this).refresh() }
    }

    /**
     * Both keys are always present, so a full bind sets both fields even when they are null.
     */
    fun bind(info: HomePageInfo.HeaderInfo) = bind(mapOf(KEY_TITLE to info.title, KEY_JIN_GANG to info.jinGangList))

    /** Shows the fields that the map holds, by their keys, and leaves the others. */
    fun bind(payloads: Map<String, Any?>) {
        // Keyed by presence, not by value, so a key mapped to null is still applied to the title.
        if (payloads.containsKey(KEY_TITLE)) titleView.text = HtmlTextUtils.toSpannedWithDefaultColor(payloads[KEY_TITLE] as String?)
        @Suppress("UNCHECKED_CAST")
        if (payloads.containsKey(KEY_JIN_GANG)) jinGangView.refresh(payloads[KEY_JIN_GANG] as List<Any>? ?: emptyList())
    }
}
