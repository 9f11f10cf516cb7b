/*
 * Implements DialogFactory by building a new KfNoticeDialogFragment around each DialogInfo passed
 * to create, one instance per call.
 */
package com.didi.sdk.business.view.dialog.kf.notice

import com.didi.sdk.business.api.DialogServiceProvider.DialogFactory
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo

class KfNoticeDialogFactory : DialogFactory {

    override fun create(dialogInfo: DialogInfo): KfNoticeDialogFragment {
        return KfNoticeDialogFragment(dialogInfo)
    }
}
