/*
 * Reads login state and identity from the app's passport on every call, so a newly supplied
 * passport is seen at once; with none, login is false and each identity value is null.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/** The signed-in driver, from the app's passport while one is set. */
internal class BizPassportManagerDelegate(private val supplier: () -> BizPassportManager?) {

    fun isLogin() = supplier()?.isLogin() ?: false

    fun userId() = supplier()?.userId()

    fun userToken() = supplier()?.userToken()

    fun userPhone() = supplier()?.userPhone()

    fun userBusinessId() = supplier()?.userBusinessId()
}
