/*
 * Builds the loading dialog: when dimming is wanted it uses KfLoadingDialog's default constructor,
 * otherwise it passes the KfDialogWithoutDim style.
 */
package com.didi.sdk.tools.widgets.hundredeightfyofl

import android.content.Context
import com.didi.sdk.tools.widgets.R

class DefaultKfLoadingDialogFactory : KfLoadingDialogFactory {
    override fun create(context: Context, dimEnable: Boolean): KfLoadingDialog {
        return if (dimEnable) {
            KfLoadingDialog(context)
        } else {
            KfLoadingDialog(context, R.style.KfDialogWithoutDim)
        }
    }
}
