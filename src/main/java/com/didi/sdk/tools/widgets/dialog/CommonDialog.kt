/*
 * Builds a plain loading dialog in code, with no layout resource.
 */
package com.didi.sdk.tools.widgets.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object CommonDialog {

    /** A loading dialog over the activity: a spinner and the message. */
    @JvmStatic
    fun createDialog(activity: Activity, message: String, cancelable: Boolean): Dialog {
        // LinearLayout defaults to horizontal, so the spinner and message sit side by side.
        val content = LinearLayout(activity)
        content.addView(ProgressBar(activity))
        content.addView(TextView(activity).apply { text = message })
        return Dialog(activity).apply {
            setContentView(content)
            // A dialog that is not cancelable ignores back, so the caller must dismiss it.
            setCancelable(cancelable)
        }
    }
}
