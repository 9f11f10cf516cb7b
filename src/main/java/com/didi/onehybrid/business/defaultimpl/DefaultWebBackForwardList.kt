package com.didi.onehybrid.business.defaultimpl

import android.webkit.WebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

/**
 * Adapts the platform WebBackForwardList to IWebBackForwardList; getOriginEntity hands back the
 * wrapped list itself.
 */
internal class DefaultWebBackForwardList(private val delegate: WebBackForwardList) : IWebBackForwardList {

    /**
     * A new wrapper is built on every call; null when the list has no current item.
     */
    override fun getCurrentItem(): IWebHistoryItem? = //TODO optimaize this, if optimaize need considere android sdk support package (>=16)
        delegate.currentItem?.let {
            DefaultWebHistoryItem(it)
        }

    override fun getSize(): Int = delegate.size

    override fun getCurrentIndex(): Int = delegate.currentIndex

    /**
     * A null platform item stays null instead of being wrapped.
     */
    override fun getItemAtIndex(index: Int): IWebHistoryItem? = //TODO optimaize this, if optimaize need considere android sdk support package (>=16)
        delegate.getItemAtIndex(index)?.let { DefaultWebHistoryItem(it) }

    override fun getOriginEntity(): Any? = delegate

}
