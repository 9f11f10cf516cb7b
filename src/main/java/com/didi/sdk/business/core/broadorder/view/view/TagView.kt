/*
 * Renders one ITag as a rounded pill with an optional network icon and a text label. Construction
 * inflates the layout into this frame and binds the container, icon and text views. update() then
 * fills them from the tag: text, text color with R.color.color_white as the default, icon
 * visibility, text padding and a gradient background.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.foundation.tools.UiUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag

/**
 *  Tag view
 */
class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DP_RADIUS = 20f

        private const val TEXT_LEFT_PADDING = 8f
    }

    /**
     * The three views are assigned in initView, which the init block runs, so they are set before
     * update can be called.
     */
    private lateinit var llContainer: LinearLayout

    private lateinit var ivIcon: NetImageView

    private lateinit var tvTip: KfTextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.hh_broadorder_layout_main_module_tag_info_view, this)
        llContainer = view.findViewById(R.id.ll_container)
        ivIcon = view.findViewById(R.id.iv_icon)
        tvTip = view.findViewById(R.id.tv_tip)
    }

    fun update(item: ITag) {
        tvTip.text = item.optText()
        tvTip.setTextColor(UiUtils.getColorOrDefault(item.optTextColor(), R.color.color_white));
        // Without an icon URL the icon is hidden and the text gets an 8dp left padding; with a URL
        // the padding is cleared and the icon is shown and loaded.
        if (StringUtils.isEmpty(item.optIconUrl())) {
            ivIcon.setVisibility(View.GONE)
            tvTip.setPadding(UiUtils.dpToPxInt(TEXT_LEFT_PADDING), 0, 0 ,0); // 左内边距
        } else {
            tvTip.setPadding(0, 0, 0 ,0); // 取消左内边距
            ivIcon.setVisibility(View.VISIBLE)
            ivIcon.setImageUrl(item.optIconUrl())
        }
        // Without configured background colors, fall back to the app's primary color
        val colors = item.optBackgroundColors() ?: arrayOf(AppInfoService.getInstance().getPrimaryColorStr())
        // All four corners use a 20dp radius; a single fallback color is passed to applyGradient
        // as a one-element list.
        llContainer.setBackground(UiUtils.applyGradient(
            GradientDrawable(),
            colors.toList(),
            GradientDrawable.Orientation.LEFT_RIGHT,
            UiUtils.dpToPx(DP_RADIUS),
            UiUtils.dpToPx(DP_RADIUS),
            UiUtils.dpToPx(DP_RADIUS),
            UiUtils.dpToPx(DP_RADIUS)
        ))
    }

    /**
     * Like the layout, this view answers any keyboard cluster search with itself.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View = this
}
