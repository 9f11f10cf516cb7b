package com.didi.sdk.business.core.broadorder.model

/**
 * How striving for a broad order ended, posted on the event bus for the order card. A result with
 * only the order id says the order is closed.
 */
class BroadOrderStriveResult(val orderId: String)
