/*
 * Service-provider contract extending DmcMessageHandler: each listener declares the message types
 * it accepts and receives typed DmcMsg<T> payloads.
 */
package com.didi.sdk.business.api.hundredeightfyofl

import com.didi.sdk.business.api.dmc.DmcMessageHandler
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface DmcDiPushListener<T> : DmcMessageHandler<T> {

    /**
     * Returning an array lets one listener cover several message types.
     */
    fun getTargetMsgTypes(): IntArray

    fun onReceived(dmcMsg: DmcMsg<T>)
}
