/*
 * Wraps a header container view as one row of the home list adapter. build makes the view from the
 * parent's context, and the constructor casts it back to the container type. bind forwards header
 * data only after checking the row type, while bindPartial passes a payload map straight to the
 * same view.
 */
package com.didi.sdk.business.core.home.component.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    /**
     * The cast throws if a holder is built around any other view class. build always supplies the
     * right one.
     */
    private val _view = itemView as HomeHeaderContainerView

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // 数据bind给View
        if (itemData.type == HomeItemViewType.ItemViewType.TYPE_HEADER && itemData.data is HomePageInfo.HeaderInfo) {
            _view.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else {
            // In debug mode error() throws IllegalStateException and the crash is visible.
            // Otherwise the mismatch is silently ignored and the view keeps whatever it showed
            // before.
            if (AppInfoService.getInstance().isDebugMode) {
                error("The type(" + itemData.type + ") mismatch, expect type is " + HomeItemViewType.ItemViewType.TYPE_HEADER)
            }
        }
    }

    override fun bindPartial(payloads: Map<String, Any?>) {
        _view.bind(payloads)
    }

    companion object {
        fun build(
            root: ViewGroup,
        ): HomeHeaderViewHolder {
            val view = HomeHeaderContainerView(root.context)
            return HomeHeaderViewHolder(view)
        }
    }
}
