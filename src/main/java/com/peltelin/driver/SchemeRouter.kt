/*
 * A single instance resolves a link to an activity of this app only and starts it from the app
 * context.
 */
package com.peltelin.driver

import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LogService

/** Opens the app's deep links: the page of the app that declares the link's scheme and host. */
class SchemeRouter private constructor() {

    /** False when no page of the app takes the link. */
    fun handle(uri: Uri): Boolean {
        val context = ContextProviderService.getInstance().getAppContext()
        // setPackage keeps the link inside the app; FLAG_ACTIVITY_NEW_TASK is needed because the
        // start comes from the application context, not an activity.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no match it logs and returns false rather than letting startActivity throw.
        if (intent.resolveActivity(context.packageManager) == null) {
            LogService.getInstance().info(TAG, "no page for $uri")
            return false
        }
        context.startActivity(intent)
        return true
    }

    companion object {
        private const val TAG = "SchemeRouter"
        private val INSTANCE = SchemeRouter()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
