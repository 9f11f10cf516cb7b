package com.didi.sdk.business.api

import android.content.Context
import android.content.Intent
import android.net.Uri

// TEMPORARY until issues 7 and 13 land: web pages through WebPageService, schemes through SchemeRouter.
class RouterService private constructor() {

    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        private val INSTANCE = RouterService()

        @JvmStatic
        fun getInstance(): RouterService = INSTANCE
    }
}
