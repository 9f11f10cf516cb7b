package com.peltelin.driver.gray

import com.didi.sdk.business.api.hundredeightzmzkvbgz
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage

/** The grey-style flag in the app's key-value store. */
class DriverGreyStyleFlagStorage : GreyStyleFlagStorage {

    private val store get() = hundredeightzmzkvbgz.hundredeightslvmrghc().hundredeightslvmrghc(STORE, false)

    override fun isNeedApplyGreyStyle() = store.hundredeightslvmrghc(KEY, false)

    override fun setNeedApplyGreyStyle(need: Boolean) = store.hundredeightfyofl(KEY, need)

    private companion object {
        const val STORE = "grey_style"
        const val KEY = "need_apply_grey_style"
    }
}
