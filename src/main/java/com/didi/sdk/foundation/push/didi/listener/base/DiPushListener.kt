/*
 * Implementations are found through the SPI annotation. Each one declares a single push type with
 * getTargetMsgType and receives the raw bytes together with the Wire that decodes them.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
import com.squareup.wire.Wire

/**
 * A listener of the pushes of one type, found through SPI: it gets each push's bytes with the Wire
 * that reads them.
 */
@ServiceProviderInterface
interface DiPushListener {
    fun getTargetMsgType(): Int

    fun onReceived(wire: Wire, data: ByteArray)
}
