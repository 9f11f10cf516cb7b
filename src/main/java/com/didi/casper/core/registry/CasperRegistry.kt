/*
 * Passes handler lookups by protocol class to CAHandlerFactory, adding no behaviour of its own.
 */
package com.didi.casper.core.registry

import com.didi.casper.core.hundredeightfyofl.CAHandlerFactory

/** The handlers registered with the card SDK, by protocol. */
object CasperRegistry {
    fun handlerForProtocol(protocol: Class<*>): Any? = CAHandlerFactory.handlerForProtocol(protocol)
}
