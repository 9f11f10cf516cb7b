/*
 * Shows a fixed layout for an empty home list row. build inflates it, and bind ignores the item
 * data.
 */
package com.didi.sdk.business.core.home.component.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType

class HomeEmptyViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // The empty view has no data to show
    }

    companion object {

        fun build(
            layoutInflater: LayoutInflater,
            root: ViewGroup
        ): HomeEmptyViewHolder {
            // Passing root with attachToRoot false resolves layout params against the parent
            // without adding the view to it.
            val view = layoutInflater.inflate(R.layout.hh_home_layout_empty_view, root, false)
            return HomeEmptyViewHolder(view)
        }
    }
}
