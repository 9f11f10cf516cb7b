/*
 * Callbacks a banner page calls to close either its own popup or all popups.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem.Data

internal interface ChildBannerEventListener {

    /**
     * 关闭当前弹窗
     * @param data 当前弹窗数据
     */
    fun onClose(data: Data)

    /**
     * 关闭全部弹窗
     */
    fun closeAll()
}
