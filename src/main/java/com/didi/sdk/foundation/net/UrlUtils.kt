/*
 * Rewrites a URL for the current environment: the text after "://" (the whole string when it has
 * none) goes to HostUrlProvider, which rebuilds the full URL.
 */
package com.didi.sdk.foundation.net

import com.didi.sdk.business.api.HostUrlProvider

object UrlUtils {

    /** The URL as the current environment serves it (see HostUrlProvider); null stays null. */
    @JvmStatic
    fun convertUrl(url: String?): String? = url?.let { HostUrlProvider.getInstance().buildUrl(it.substringAfter("://")) }
}
