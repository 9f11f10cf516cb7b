/*
 * A clickable tip view that inflates its layout into itself, exposes the close icon and sets its
 * own position: right-aligned and raised 14dp above the top.
 */
package com.sdk.address.waypointV6.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sdk.address.R
import com.sdk.address.util.DensityUtil

class WayPointAddTipsViewV6 : RelativeLayout {

    /**
     * Assigned during construction by initView, so callers can attach a close handler right after
     * creating the view.
     */
    lateinit var closeView: ImageView

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        // A clickable view consumes taps, so they do not reach views underneath.
        isClickable = true
        val root = LayoutInflater.from(context).inflate(R.layout.way_point_tips_layout_view_v6, this)
        closeView = root.findViewById(R.id.way_point_address_click_tips_close)

        val topOffset = DensityUtil.dp2px(context, 14f)
        val rightOffset = DensityUtil.dp2px(context, 58f)
        val layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        // A negative margin lifts the view above the top edge of its parent.
        layoutParams.topMargin = -topOffset
        layoutParams.rightMargin = rightOffset
        this.layoutParams = layoutParams
    }
}
