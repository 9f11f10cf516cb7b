/*
 * Adapts HomePageInfo into a list of at most a header and a platform-rules item, and shows one
 * empty view when both are missing. setData sends a partial update when a header was shown and a
 * new one comes. Position 0 then gets a payload of only the changed fields. The items after the
 * header are reported as removed and inserted again.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.api.HomeItemViewType.ItemViewType.Companion.TYPE_HEADER
import com.didi.sdk.business.core.home.api.HomeItemViewType.ItemViewType.Companion.TYPE_PLATFORM_RULES
import com.didi.sdk.business.core.home.component.header.HomeHeaderViewHolder
import com.didi.sdk.business.core.home.component.protocol.HomePlatformRulesViewHolder
import com.didi.sdk.business.core.home.component.viewholder.emptytips.HomeEmptyViewHolder
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The home list: the header and the platform rules of the home data, or the empty view when it
 * has neither. A new header that follows a shown one updates only the fields that changed.
 */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.AbsViewHolder>() {

    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeItemViewType.ItemData, position: Int)

        /**
         * Does nothing by default, so holders without partial support ignore payloads.
         */
        open fun bindPartial(payloads: Map<String, Any?>) {}
    }

    private class Item(override val type: Int, override val data: Any?) : HomeItemViewType.ItemData

    private var items: List<HomeItemViewType.ItemData> = emptyList()

    fun setData(info: HomePageInfo) {
        // The header being shown is read before the items are replaced, from the first item only.
        val shownHeader = items.firstOrNull()?.data as? HomePageInfo.HeaderInfo
        // Taken before the replacement. It is at least 1, since the empty view counts.
        val shownCount = itemCount
        val header = info.headerInfo
        // The header always comes first and the rules second, and a null part is left out.
        items = listOfNotNull(header?.let { Item(TYPE_HEADER, it) }, info.servInfo?.let { Item(TYPE_PLATFORM_RULES, it) })
        // Falls back to a full refresh when either the old or the new list has no header.
        if (shownHeader == null || header == null) {
            notifyDataSetChanged()
            return
        }
        // For example, a same title with a new icon list sends {jin_gang: newList}. An unchanged
        // header sends an empty map.
        notifyItemChanged(0, shownHeader.changesTo(header))
        // For example, going from header plus rules (2) to the header alone removes range (1, 1)
        // and inserts range (1, 0).
        notifyItemRangeRemoved(1, shownCount - 1)
        notifyItemRangeInserted(1, itemCount - 1)
    }

    /**
     * Never below 1, so an empty list still shows the empty view.
     */
    override fun getItemCount() = maxOf(items.size, 1)

    /**
     * For example, with no items the one position gets TYPE_EMPTY, -1.
     */
    override fun getItemViewType(position: Int) = if (items.isEmpty()) TYPE_EMPTY else items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HomeHeaderViewHolder.build(parent)
            TYPE_PLATFORM_RULES -> HomePlatformRulesViewHolder.build(inflater, parent)
            else -> HomeEmptyViewHolder.build(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) {
        // The empty view has no data, so it is not bound.
        if (items.isNotEmpty()) holder.bind(items[position], position)
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Otherwise each payload is a changesTo map
        // applied in turn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            @Suppress("UNCHECKED_CAST")
            payloads.forEach { holder.bindPartial(it as Map<String, Any?>) }
        }
    }

    private companion object {
        const val TYPE_EMPTY = -1
    }
}
