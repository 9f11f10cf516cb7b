/*
 * A mutable holder for one order's pushed fee; every field defaults to empty or zero.
 */
package com.peltelin.driver.order_serving.hundredeightfyofl

/** An order's real-time fee from a fee push: the fee as pushed and as a number. */
class ChargeFeeInfo {
    var orderId: String = ""
    var timestamp: Long = 0
    var totalFee: String = ""
    var fee: Double = 0.0
}
