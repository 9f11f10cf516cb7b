/*
 * Integer order status codes 0, 1 and 2, held as interface constants.
 */
package com.didi.sdk.business.api.serving.constants;

public interface OrderStatusCode {
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
}
