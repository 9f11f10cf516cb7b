/*
 * Inflates one cyborg-order item into an unattached view and binds a BroadOrderMarkInfo to it: the
 * guide text goes on the header's tag, the anchor gets a GuidePopClickListener, and the mark image
 * load is posted.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.broadorder.model.BroadOrderMarkInfo
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.widgets.NetImageView

/**
 * The cyborg-order item of the detection page: its mark image, and the anchor that opens the
 * order's guide text in a pop under it.
 */
class CommonItemCyborgOrderViewHolder(parent: ViewGroup) {

    /**
     * With attachToRoot false the parent only supplies layout params; the caller adds itemView
     * itself.
     */
    val holder = CommonItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.hh_state_detection_item_cyborg_order, parent, false)
    )

    /**
     * Looks up the views once, so bind does no findViewById.
     */
    class CommonItemHolder(val itemView: View) {
        val guideView: View = itemView.findViewById(R.id.ll_guide)
        val headerView: View = itemView.findViewById(R.id.tv_header)
        val anchorView: View = itemView.findViewById(R.id.tv_guide_anchor)
        val markImageView: NetImageView = itemView.findViewById(R.id.iv_mark)
    }

    fun bind(info: BroadOrderMarkInfo) {
        holder.headerView.tag = info.guideText
        // Each bind replaces the previous listener, so a holder can be rebound to another order.
        holder.anchorView.setOnClickListener(GuidePopClickListener(info, this, holder))
        // Posted to the image view's queue, so the load runs after the current pass and not inside
        // bind.
        holder.markImageView.post(MarkImageLoader(info, this, holder))
    }
}
