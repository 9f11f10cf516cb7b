/*
 * A task that, when run, loads the mark image from its URL into the row's mark image view.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import com.didi.sdk.business.core.broadorder.model.BroadOrderMarkInfo

/**
 * 标签图片加载
 */
internal class MarkImageLoader(val info: BroadOrderMarkInfo,
                               val outer: CommonItemCyborgOrderViewHolder,
                               private val holder: CommonItemCyborgOrderViewHolder.CommonItemHolder) : Runnable {
    override fun run() {
        // The URL is read when the task runs, not when it is built.
        holder.markImageView.setImageUrl(info.markImageUrl)
    }
}
