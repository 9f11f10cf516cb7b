/*
 * Chooses where a link opens by its prefix: a web address goes to WebPageService, and anything
 * else is parsed as a Uri for SchemeRouter.
 */
package com.didi.sdk.business.api

import android.content.Context
import android.net.Uri
import com.peltelin.driver.SchemeRouter

/**
 * Opens a link: a web address in the app's web page, any other scheme in the app's page for it.
 */
class RouterService private constructor() {

    fun open(context: Context, url: String) {
        if (url.startsWith("https://") || url.startsWith("http://")) {
            WebPageService.getInstance().open(context, url)
        } else {
            // This branch does not use the context.
            SchemeRouter.getInstance().handle(Uri.parse(url))
        }
    }

    companion object {
        private val INSTANCE = RouterService()

        @JvmStatic
        fun getInstance(): RouterService = INSTANCE
    }
}
