/*
 * Service-provider contract: a listener names one message type and receives nullable string
 * payloads.
 */
package com.didi.sdk.business.api.hundredeightfyofl

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface CommonDiPushListener {
    fun getTargetMsgType(): Int
    fun onReceived(msg: String?)
}
