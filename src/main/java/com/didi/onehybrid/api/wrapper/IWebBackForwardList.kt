/*
 * A snapshot of the back-forward history: its size, current index and the item at each index.
 */
package com.didi.onehybrid.api.wrapper

interface IWebBackForwardList : IWrapper {
    fun getCurrentItem(): IWebHistoryItem?
    fun getSize(): Int
    fun getCurrentIndex(): Int
    fun getItemAtIndex(index: Int): IWebHistoryItem?
}
