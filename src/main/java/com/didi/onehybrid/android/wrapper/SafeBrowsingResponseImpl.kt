/*
 * Adapts the platform Safe Browsing response to ISafeBrowsingResponse and forwards the chosen
 * action and its reporting flag to the wrapped object.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SafeBrowsingResponse
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse

/**
 * Every action is silently dropped when origin is null.
 */
class SafeBrowsingResponseImpl(val origin: SafeBrowsingResponse?) : ISafeBrowsingResponse {

    override fun showInterstitial(allowReporting: Boolean) {
        origin?.showInterstitial(allowReporting)
    }

    override fun proceed(report: Boolean) {
        origin?.proceed(report)
    }

    override fun backToSafety(report: Boolean) {
        origin?.backToSafety(report)
    }

    override fun getOriginEntity(): Any? = origin
}
