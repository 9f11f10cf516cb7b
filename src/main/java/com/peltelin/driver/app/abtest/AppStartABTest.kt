/*
 * Reads a saved boolean flag once, when the object is first used, and returns it from isNewTest. A
 * callback registered in init stores the toggle's latest result under the same key, so a change
 * only shows up in the value read at a later initialization.
 */
package com.peltelin.driver.app.abtest

import com.didi.sdk.business.api.ad
import com.didi.sdk.business.api.hundredeightzmzkvbgz
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

/**
 * 启动时读取本地保存的实验标记；开关变化时写回本地，供下次启动使用。
 */
object AppStartABTest {

    private const val STORAGE_NAME_APP_PROCESS_AB_TEST = "storage_name_app_process_ab_test"
    private const val STORAGE_KEY_SIGN_APP_PROCESS_AB_TEST = "storage_key_sign_app_process_ab_test"

    private const val APOLLO_HHDRIVER_APP_PROCESS_START_EXP = "hhdriver_app_process_start_exp"

    private val kvStore = hundredeightzmzkvbgz.hundredeightslvmrghc().hundredeightslvmrghc(
        STORAGE_NAME_APP_PROCESS_AB_TEST, true
    )

    /**
     * This is declared after kvStore because property initializers run in order. refreshABTestSign
     * never changes it, so it holds the startup value for the whole process.
     */
    private var isNewTest = kvStore.hundredeightslvmrghc(STORAGE_KEY_SIGN_APP_PROCESS_AB_TEST, false)

    init {
        ad.hundredeightslvmrghc().hundredeightslvmrghc(APOLLO_HHDRIVER_APP_PROCESS_START_EXP, false) { toggle ->
            refreshABTestSign(toggle)
        }
    }

    @JvmStatic
    fun isNewTest() = isNewTest

    private fun refreshABTestSign(toggle: IToggle?) {
        // A null toggle is stored as false.
        kvStore.hundredeightfyofl(STORAGE_KEY_SIGN_APP_PROCESS_AB_TEST, toggle?.hundredeightfyofl() ?: false)
    }
}
