/*
 * Lets callers swap how a KfLoadingDialog is built for a context and dim setting.
 */
package com.didi.sdk.tools.widgets.hundredeightfyofl

import android.content.Context

interface KfLoadingDialogFactory {
    fun create(context: Context, dimEnable: Boolean): KfLoadingDialog
}
