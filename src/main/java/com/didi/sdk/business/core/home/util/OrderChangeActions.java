/*
 * Defines action names for order cancellation by either party and for the bottom-click event.
 */
package com.didi.sdk.business.core.home.util;

/**
 * 订单状态变化
 *
 */
public interface OrderChangeActions {
    String orderCancelByPassengerAction = "action_order_cancel_by_passenger";
    String bottomClickAction = "action_order_bottom_click";
    String canceledByDriverAction = "action_order_canceled_by_driver";
}
