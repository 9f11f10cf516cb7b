/*
 * Supplies the home list's empty-state view holder: build inflates a fixed layout into a holder,
 * and bind leaves it unchanged because the item data is never used.
 */
package com.peltelin.driver.home.component.mainview.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.R
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType

class HomeEmptyViewHolder(itemView:View) :
    HHHomeListAdapter.AbsViewHolder(itemView) {
    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // The empty view shows static content, so there is nothing to bind.
    }

    companion object{
        fun build(layoutInflater: LayoutInflater, root: ViewGroup) : HomeEmptyViewHolder{
            // Passing root with attachToRoot false applies its layout params without adding the
            // view to root.
            val view = layoutInflater.inflate(R.layout.hh_main_layout_home_empty_view,root,false)
            return HomeEmptyViewHolder(view)
        }
    }
}
