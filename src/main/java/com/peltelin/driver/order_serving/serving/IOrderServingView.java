package com.peltelin.driver.order_serving.serving;

/**
 * The order-serving page that a view controller works on.
 */
public interface IOrderServingView {
}
