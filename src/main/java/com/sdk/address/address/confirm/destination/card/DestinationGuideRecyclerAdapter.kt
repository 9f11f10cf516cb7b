/*
 * Backs a RecyclerView whose row 0 shows one RpcPoi header and whose later rows show PoiAddress
 * entries, with entry i at adapter position i + 1. Clicking an entry passes its poi to the
 * registered listener and makes it the only selected entry. setSelectedByPosition does the same
 * selection from code, using zero-based entry indices. setData only stores references and notifies
 * nothing, so the caller must refresh the list afterwards. calculateItemHeight measures a row's
 * height for sizing the list.
 */
package com.sdk.address.address.confirm.destination.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.poibase.model.RpcPoi

class DestinationGuideRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    private var headData: RpcPoi? = null
    /**
     * Held by reference from setData, so selection flags are written into the caller's own list.
     */
    private var itemData: ArrayList<PoiAddress>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (ITEM_HOLDER_TYPE == viewType) {
            return DestinationItemViewHolder(parent)
        }
        return DestinationHeadViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DestinationItemViewHolder) {
            // Subtracts one because the header occupies position 0; with null data the item is
            // null.
            val item = itemData?.get(position - 1)
            holder.setItem(item)
            // The listener captures the bind-time position, and the notifyItemChanged calls below
            // rebind rows with fresh listeners.
            holder.setOnItemClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (onItemClickListener != null) onItemClickListener!!.onItemClick(item?.poi)
                    // Keeps the entry index in range. For example, clicking position 3 selects
                    // entry 2 and notifies position 3, and any other selected entry is cleared and
                    // notified at its index + 1.
                    if (itemData != null && itemData?.size!! > position - 1) {
                        for (i in 0 until itemData!!.size) {
                            if (i != position - 1) {
                                if (itemData!![i].isSelected) {
                                    itemData!![i].isSelected = false
                                    notifyItemChanged(i + 1)
                                }
                            } else {
                                itemData!![i].isSelected = true
                                notifyItemChanged(i + 1)
                            }
                        }
                    }
                }
            })
        } else {
            val headerViewHolder = holder as DestinationHeadViewHolder
            headerViewHolder.setItem(headData)
        }
    }

    override fun getItemCount(): Int {
        // Adds one for the header, so null or empty data still yields one row.
        return (if (itemData != null) itemData!!.size else 0) + 1
    }

    /**
     * 共有两种样式的item：第一个为头部，其余为普通item
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEAD_HOLDER_TYPE else ITEM_HOLDER_TYPE
    }

    fun setSelectedByPosition(position: Int) {
        val items = itemData ?: return
        // An index past the end is ignored, while a negative one selects nothing and only clears
        // existing selections.
        if (position >= items.size) {
            return
        }
        for (i in items.indices) {
            if (i != position) {
                if (items[i].isSelected) {
                    items[i].isSelected = false
                    notifyItemChanged(i + 1)
                }
            } else {
                items[i].isSelected = true
                notifyItemChanged(i + 1)
            }
        }
    }

    fun setData(headData: RpcPoi?, recommendData: ArrayList<PoiAddress>?) {
        this.headData = headData
        this.itemData = recommendData
    }

    fun calculateItemHeight(recyclerView: RecyclerView, viewType: Int): Int {
        return if (viewType == HEAD_HOLDER_TYPE) {
            // Returns the header's height only if its view holder is currently bound; otherwise
            // the lookup gives 0.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(HEAD_HOLDER_POSITION)
            val headHeight = viewHolder?.itemView?.measuredHeight ?: 0
            if (headHeight == 0) {
                // 未取到头部高度时，用临时创建的item测量
                val holder = onCreateViewHolder(recyclerView, ITEM_HOLDER_TYPE)
                // UNSPECIFIED specs give the row's natural size; the holder is new and unbound, so
                // this is the height with empty content.
                holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                holder.itemView.measuredHeight
            } else {
                headHeight
            }
        } else {
            // Any view type other than the head type is measured from a fresh, unattached item
            // row.
            val holder = onCreateViewHolder(recyclerView, ITEM_HOLDER_TYPE)
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            holder.itemView.measuredHeight
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(address: RpcPoi?)
    }

    companion object {
        var HEAD_HOLDER_TYPE = 1
        var ITEM_HOLDER_TYPE = 2
        var HEAD_HOLDER_POSITION = 0
    }
}
