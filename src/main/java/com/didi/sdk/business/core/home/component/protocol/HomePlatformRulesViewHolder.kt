/*
 * Binds platform-rules service info into a dedicated rules view used as a home list row. build
 * creates the view in code from the parent's context. bind checks that the row is
 * TYPE_PLATFORM_RULES and carries ServInfo before handing the data to the view.
 */
package com.didi.sdk.business.core.home.component.protocol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.protocol.HomePlatformRulesView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePlatformRulesViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    /**
     * Only views created by build are guaranteed to pass this cast.
     */
    private val _view = itemView as HomePlatformRulesView

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // 数据bind给View
        if (itemData.type == HomeItemViewType.ItemViewType.TYPE_PLATFORM_RULES && itemData.data is HomePageInfo.ServInfo) {
            _view.bind(itemData.data as HomePageInfo.ServInfo)
        } else {
            if (AppInfoService.getInstance().isDebugMode) {
                // error() throws IllegalStateException, so a mismatched row crashes debug builds
                // only. Release builds leave the view unchanged.
                error("The type(" + itemData.type + ") mismatch, expect type is " + HomeItemViewType.ItemViewType.TYPE_PLATFORM_RULES)
            }
        }
    }

    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            root: ViewGroup,
        ): HomePlatformRulesViewHolder {
            // Only the parent's context is used here. The view is not attached to root; the list
            // attaches it itself.
            val view = HomePlatformRulesView(root.context)
            return HomePlatformRulesViewHolder(view)
        }
    }
}
