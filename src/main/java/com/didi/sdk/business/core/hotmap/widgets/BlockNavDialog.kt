/*
 * Customizes the bottom-style dialog from HHDialogFragment by overriding two view getters, each
 * taking the parent's view, adjusting it and returning it: the title text size becomes 18 and the
 * main icon becomes a square sized from the _150_dp dimension. A null view from the parent passes
 * through unchanged.
 */
package com.didi.sdk.business.core.hotmap.widgets

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.DimenUtils
import com.didi.sdk.tools.widgets.KfTextView

class BlockNavDialog(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {

    override fun getTitleView(): KfTextView? {
        var dialogTitle: KfTextView? = super.getTitleView()
        dialogTitle?.textSize = 18F
        return dialogTitle
    }

    override fun getMainIconView(): ImageView? {
        val iconImageView = super.getMainIconView()
        iconImageView?.run {
            val params = layoutParams
            params.height = DimenUtils.px(R.dimen._150_dp)
            params.width = DimenUtils.px(R.dimen._150_dp)
            // Assigning the params back makes the view apply the new size and request a layout.
            layoutParams = params
        }
        return iconImageView
    }
}
