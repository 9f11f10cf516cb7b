/*
 * Contract for a grey style: take a page whitelist, apply it app-wide, and hook single activities.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application

interface GreyStyleStrategy {
    fun apply(app: Application)

    fun setWhitePage(pages: List<String>)

    fun hookActivity(activity: Activity)
}
