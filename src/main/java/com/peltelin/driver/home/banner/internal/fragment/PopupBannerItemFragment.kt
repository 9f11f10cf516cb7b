/*
 * Base class for single banner pages shown inside a popup. A host registers a
 * ChildBannerEventListener, and subclasses call close, closeAll or onClickBanner, which forward
 * the request with the page's Data. If no listener is registered, these calls do nothing. Each
 * resume records a show event for the item's id.
 */
package com.peltelin.driver.home.banner.internal.fragment

import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.model.PopupBannerItem.Data
import com.peltelin.driver.util.TrackUtil

/**
 * 弹窗中单个Banner页面的基类，负责曝光、关闭埋点及事件回调
 */
abstract class PopupBannerItemFragment : HybridFragment() {

    private var mEventListener: ChildBannerEventListener? = null

    internal fun registerEventListener(listener: ChildBannerEventListener) {
        this.mEventListener = listener
    }

    protected fun close() {
        mEventListener?.onClose(getData())
    }

    protected fun closeAll() {
        mEventListener?.closeAll()
    }

    abstract fun getData(): Data

    protected fun onClickBanner() {
        TrackUtil.trackClose("", getData().id)
        mEventListener?.onClose(getData())
    }

    override fun onResume() {
        super.onResume()
        TrackUtil.trackShow("", getData().id)

    }
}
