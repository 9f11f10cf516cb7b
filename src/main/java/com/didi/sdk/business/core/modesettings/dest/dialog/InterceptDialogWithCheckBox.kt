/*
 * Bottom-style dialog fragment that hides its built-in message view and hands itself to a
 * caller-supplied callback once its view is created, so the caller can fill the page.
 * setOnInterceptPageInitCallBack must be called before the view is created. Button spacing is
 * adjusted after the base class lays the buttons out.
 */
package com.didi.sdk.business.core.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.view.dialog.kf.bottom_style.KfDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogServiceProvider.DialogInfo) :
    KfDialogFragment(dialogInfo) {

    //回调给上层 Dialog 的View已经初始化完成
    private lateinit var mOnInterceptPageInitCallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        this.mOnInterceptPageInitCallback = callback
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        // The field is lateinit, so reaching this line with no callback registered throws
        // UninitializedPropertyAccessException.
        mOnInterceptPageInitCallback.onViewInit(this)
    }

    protected override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        msgView?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(
        button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        buttonContainer?.layoutParams?.let {
            (it as? LinearLayout.LayoutParams)?.let {
                // The top margin is 34dp when a message is shown and 0dp otherwise, and the params
                // are assigned back so the layout change applies.
                it.topMargin =
                    resources.getDimensionPixelSize(if (msgViewShown) R.dimen._34_dp else R.dimen._0_dp)
                buttonContainer?.layoutParams = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox);
    }
}
