/*
 * A dialog showing the kf_loading_dialog layout, with KfDialog as the theme unless another is
 * given.
 */
package com.didi.sdk.tools.widgets.hundredeightfyofl

import android.app.Dialog
import android.content.Context
import com.didi.sdk.tools.widgets.R

/**
 * The KF loading spinner, a modal dialog; its default theme dims the page behind it.
 */
class KfLoadingDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.KfDialog
) : Dialog(context, themeResId) {

    init {
        setContentView(R.layout.kf_loading_dialog)
    }
}
