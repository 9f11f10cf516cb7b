/*
 * Shows a one-line tip popup under a row's anchor view when the row is tapped, using text placed
 * earlier in the header view's tag. The popup is capped at the guide view's width minus 30dp. Both
 * its arrow offset and its show offset come from the anchor's x position, so the arrow lines up
 * with the anchor.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.view.Gravity
import android.view.View
import com.didi.sdk.business.core.broadorder.model.BroadOrderMarkInfo
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.widgets.GuidePop

internal class GuidePopClickListener(val info: BroadOrderMarkInfo, val outer: CommonItemCyborgOrderViewHolder, private val holder: CommonItemCyborgOrderViewHolder.CommonItemHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup appears only when the header's tag is a String. A null tag or a tag of another
        // type does nothing.
        val guideText: String? = holder.headerView.tag as? String
        if (guideText != null) {
            val builder = GuidePop.Builder().setText(guideText)
                    .setMaxWidth(holder.guideView.width - ResourceUtils.getDimensionPixelSize(R.dimen._30_dp))
                    .setHeight(ResourceUtils.getDimensionPixelSize(R.dimen._27_dp)).setBackgroundRes(R.drawable.hh_orderselector_shape_bg_dispatch_tips_pop)
                    .setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen._12sp))
                    .setMaxLines(1).setLines(1).setTextGravity(Gravity.CENTER_VERTICAL).setArrowRes(R.drawable.hh_orderselector_icon_guide_pop_arrow)
                    .setArrowGravity(Gravity.TOP or Gravity.START)
                    .setArrowOffset((holder.anchorView.x - ResourceUtils.getDimensionPixelSize(R.dimen.guide_pop_arrow_padding) - ResourceUtils.getDimensionPixelSize(R.dimen._8_dp)).toInt())
            val guidePop = builder.build(holder.headerView.context)

            // Shifting left by the anchor's x and then right by 8dp moves the popup near the
            // parent's left edge. For example, with an anchor x of 100px and 8dp equal to 16px,
            // the offset is -84px.
            guidePop.showAsDropDown(holder.anchorView, - holder.anchorView.x.toInt() + ResourceUtils.getDimensionPixelSize(R.dimen._8_dp), ResourceUtils.getDimensionPixelSize(R.dimen._4_5_dp))
        }
    }
}
