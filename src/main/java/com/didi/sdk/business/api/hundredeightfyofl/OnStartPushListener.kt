/*
 * Service-provider contract notified when push starts, with an isOffline flag.
 */
package com.didi.sdk.business.api.hundredeightfyofl

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface OnStartPushListener {
    fun onStartPush(isOffline: Boolean)
}
