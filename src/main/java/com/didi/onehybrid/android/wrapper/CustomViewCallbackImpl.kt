/*
 * Adapts the platform custom-view callback to ICustomViewCallback by forwarding each call to the
 * wrapped object.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.ICustomViewCallback

class CustomViewCallbackImpl(val origin: WebChromeClient.CustomViewCallback?) : ICustomViewCallback {

    override fun onCustomViewHidden() {
        origin?.onCustomViewHidden()
    }

    override fun getOriginEntity(): Any? = origin
}
