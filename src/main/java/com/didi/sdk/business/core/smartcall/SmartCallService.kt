/*
 * Forwards each call to the matching hook of the SmartCallConfig given to init, with the arguments
 * unchanged; until init runs, every call does nothing or returns null.
 */
package com.didi.sdk.business.core.smartcall

import com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc.SmartCallConfig
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * The smart-call module: it calls the hooks that the host set it up with; a hook the host left out
 * does nothing.
 */
object SmartCallService {

    @Volatile
    private var config: SmartCallConfig? = null

    @JvmStatic
    fun init(config: SmartCallConfig) {
        // A later init replaces the earlier config as a whole.
        this.config = config
    }

    @JvmStatic
    fun uploadCallStatus(entity: SecurityCallEntity, status: Int) {
        // A null config or a null hook skips the upload.
        config?.mUploadCallStatus?.uploadCallStatus(entity, status)
    }

    @JvmStatic
    fun createSmartCallView(entity: SecurityCallEntity): ICallIngInterface? =
        config?.mCreateSmartCallView?.createSmartCallView(entity)

    /** Asks the host to open the notification settings, which the call notices need. */
    @JvmStatic
    fun openNotification() {
        config?.mOpenNotification?.openNotification()
    }
}
