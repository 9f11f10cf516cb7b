/*
 * Centre-screen notice dialog that fills in the hooks of AbsDialogFragment. It supplies the
 * layout, style, enter/exit animation, gravity and width. onCreateViewImpl binds the title,
 * content, extra area, button container and two buttons from the inflated view. It then maps
 * button indexes and highlight flags onto those buttons. The view fields stay null until
 * onCreateViewImpl runs, so the getters return null before then.
 */
package com.didi.sdk.business.view.dialog.kf.notice

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.kf.base.AbsDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 中心拦截公告弹窗
 */
open class KfNoticeDialogFragment(dialogInfo: DialogInfo) : AbsDialogFragment(dialogInfo) {

    protected var mTitle: KfTextView? = null
    protected var mContent: KfTextView? = null
    protected var mExtraInfoLayout: FrameLayout? = null
    protected var mButtonLayout: ViewGroup? = null
    protected var mFirstButton: KfTextView? = null
    protected var mSecondButton: KfTextView? = null

    override fun getTitleView(): KfTextView? {
        return mTitle
    }

    override fun getMsgView(): KfTextView? {
        return mContent
    }

    /**
     * Not a base-class override, and public, so code outside this class can reach the
     * extra_content container to add its own views.
     */
    fun getExtraInfoLayout(): FrameLayout? {
        return mExtraInfoLayout
    }

    /**
     * This layout supplies no icon, and getCloseBtn supplies no close button, so both return null.
     */
    override fun getIconView(): ImageView? {
        return null
    }

    override fun getCloseBtn(): View? {
        return null
    }

    override fun getButtonLayout(): ViewGroup? {
        return mButtonLayout
    }

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    /**弹窗进出动画*/
    override fun getWindowAnimations(): Int {
        return R.style.KFCenterNoticeDialogAnimStyle
    }

    /**弹窗显示中间*/
    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowWidthLp(): Int {
        // Fixed width read from the _257_dp dimension resource, converted to whole pixels for the
        // current screen density.
        return resources.getDimensionPixelSize(R.dimen._257_dp)
    }

    override fun getWindowHeightLp(): Int {
        // No dimension resource is read for the height, unlike the width.
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.kf_intercept_notice_dialog_layout
    }

    override fun onCreateViewImpl(contentView: View) {
        mTitle = contentView.findViewById(R.id.title)
        mContent = contentView.findViewById(R.id.content)
        // Without a ScrollingMovementMethod a TextView does not scroll, so long notice text would
        // be cut off instead of scrolling inside the content view.
        mContent?.movementMethod = ScrollingMovementMethod.getInstance()
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mFirstButton = contentView.findViewById(R.id.first_button)
        mSecondButton = contentView.findViewById(R.id.second_button)
    }

    override fun getButtonByIndex(index: Int): TextView? {
        // Only indexes 0 and 1 map to a button, because the layout has just two button slots. Any
        // other index, including a negative one, yields null.
        if (index == 0)
            return mFirstButton
        if (index == 1)
            return mSecondButton
        return null
    }

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo) {
        // Highlighted buttons take the app-wide colour from AppInfoService, and all others use the
        // color_666666 resource.
        if (buttonInfo.is_highlight) {
            button.setTextColor(AppInfoService.getInstance().getHighlightColor())
        } else {
            button.setTextColor(resources.getColor(R.color.color_666666))
        }
    }
}
