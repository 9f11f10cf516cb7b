/*
 * Defines a factory that builds a card Holder, or null, for a parent ViewGroup and view type, and
 * passes a callback through which cards report unread-count changes.
 */
package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg

interface ICardFactory {

    /**
     * 创建一张卡片
     */
    fun createCard(parent: ViewGroup, viewType: Int, callBack: ViewHolderCallBack): Holder?

    interface ViewHolderCallBack {
        /**
         * 根据未读消息进行数量
         */
        fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg)
    }
}
