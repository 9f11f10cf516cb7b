/*
 * Shows a dialog whose text and one button are restyled after the base dialog draws them, and
 * whose button shows a live countdown. Before the parent constructor runs, the constructor turns
 * off the header, centres the title and content, and sets showTime to 6000. The title and message
 * overrides let the parent render first and then change text size, line height and margins. The
 * type 2 button is captured in refreshButtonStyle, and each dismiss timer tick rebuilds that
 * button's two-line label from its saved text.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.ordergrabfail

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.DimensionUtils
import com.didi.sdk.tools.utils.SpanUtils

/**
 * apply changes the caller's DialogInfo object itself and passes it on, so these four settings
 * replace whatever the caller had set in it.
 */
class OrderGrabFailDialog(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo.apply {
    showHeader = 0
    titleGravity = Gravity.CENTER_HORIZONTAL
    contentGravity = Gravity.CENTER_HORIZONTAL
    showTime = 6000
}) {

    // Set only when refreshButtonStyle sees a button of type 2; while it stays null, timer ticks
    // change nothing.
    private var cancelButton: TextView? = null

    override fun refreshTitleView(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        // The parent call comes first so that it creates and styles the title view, which is then
        // overridden here; its result is returned unchanged.
        val result = super.refreshTitleView(title, highlightColor, titleGravity)
        getTitleView()?.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen._18_dp).toFloat()
            )
            // TextView.lineHeight can only be set from API 28, so older versions add 3dp of extra
            // spacing instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._25_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1.0f)
            }
        }
        return result
    }

    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val result = super.refreshMsgView(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)
        getMsgView()?.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen._14_dp).toFloat()
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._20_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1.0f)
            }
            (layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)
                requestLayout()
            }
        }
        return result
    }

    override fun refreshButtonStyle(
        button: TextView,
        buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo
    ) {
        super.refreshButtonStyle(button, buttonInfo)
        if (buttonInfo.type == 2) {
            // Keep the original label so the countdown can be appended to it on each tick
            button.tag = button.text
            cancelButton = button
            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.setSingleLine(false)
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            // Posting waits until the button has been measured, so measuredHeight is real. A
            // height of 121px gives a radius of 60, which makes a pill shape.
            button.post {
                val background = button.background
                if (background is GradientDrawable) {
                    // The rounding is skipped entirely when AppInfoService reports that round
                    // corners are disabled.
                    if (!AppInfoService.getInstance().isRoundCornerDisabled()) {
                        val halfHeight = button.measuredHeight shr 1
                        background.cornerRadius = halfHeight.toFloat()
                        button.background = background
                    }
                }
            }
        }
    }

    override fun onDismissTimerTick(timeLeftInSecond: Int, timeShownInSecond: Int) {
        cancelButton?.run {
            setLineSpacing(DimensionUtils.getPixelSize(R.dimen._2_dp).toFloat(), 1.0f)
            // Example: a saved label of Cancel with 5 seconds left gives Cancel, a line break,
            // then the formatted string with 5. The first line keeps SpanUtils styling and the
            // second line is set to 12sp.
            val titleText = tag as String
            val suffix = resources.getString(R.string.hh_orderselector_auto_dismiss_in_few_seconds, timeLeftInSecond.toString())
            val spanText = SpannableString("$titleText\n$suffix")
            SpanUtils.applyStyle(spanText, titleText)
            SpanUtils.applyTextSize(spanText, suffix, DimensionUtils.getPixelSize(R.dimen._12sp))
            text = spanText
        }
    }
}
