/*
 * Lets a client report that the view handed over in onShowCustomView is hidden again.
 */
package com.didi.onehybrid.api.wrapper

interface ICustomViewCallback : IWrapper {
    fun onCustomViewHidden()
}
