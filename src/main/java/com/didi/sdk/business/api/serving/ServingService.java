/*
 * Ties three things together. The driver's last taken order sits in a volatile cache. The
 * active-order check is borrowed from OrderServingService. Cancelling an order updates both of
 * these and then sends an in-app broadcast. hasActiveOrder never reads the cache, so the cached
 * order and the active-order answer can disagree until cancelOrder or other callers align them.
 * Everything is reached through the eager singleton returned by getInstance().
 */
package com.didi.sdk.business.api.serving;

import android.text.TextUtils;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.serving.constants.ServingConstants;
import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * The driver's serving order as the business modules see it: the order cache keeps the order the
 * driver took last, the serving flow has an active order while OrderServingService holds one, and
 * the operator cancels an order on the driver's side, which the serving pages hear of through the
 * in-app broadcast.
 */
public class ServingService {

    private static final String TAG = "ServingService";
    private static final ServingService INSTANCE = new ServingService();

    private final OrderCache orderCache = new OrderCache();
    private final OrderOperator orderOperator = new OrderOperator();

    public static ServingService getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderCache() {
        return orderCache;
    }

    public OrderOperator getOrderOperator() {
        return orderOperator;
    }

    /**
     * Answers from the order store alone, not from the cached order below.
     */
    public boolean hasActiveOrder() {
        return OrderServingService.getInstance().isServing();
    }

    public static class Order {
        private final String orderId;

        public Order(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(orderId);
        }
    }

    public static class OrderCache {
        /**
         * Volatile, so a set on one thread is seen by a get on another without locking.
         */
        private volatile Order currentOrder;

        public Order getCurrentOrder() {
            return currentOrder;
        }

        public void setCurrentOrder(Order order) {
            currentOrder = order;
        }
    }

    /**
     * An inner, non-static class, so it reaches the owning singleton's orderCache.
     */
    public class OrderOperator {
        /**
         * Drops the order from the cache and the serving flow, and tells the app's pages through
         * the "canceled by driver" broadcast.
         */
        public void cancelOrder(String orderId) {
            LogService.getInstance().info(TAG, "cancel order " + orderId);
            Order order = orderCache.getCurrentOrder();
            // Clears the cache only when it holds this very order, and leaves a different current
            // order in place. TextUtils.equals counts two nulls as equal, so a null orderId clears
            // a cached order whose id is also null.
            if (order != null && TextUtils.equals(order.getOrderId(), orderId)) {
                orderCache.setCurrentOrder(null);
            }
            // Runs whether or not the cache matched. OrderServingService listeners hear of it only
            // if the store held the id.
            OrderServingService.getInstance().getOrderStore().removeOrder(orderId);
            // Always sent, even when neither the cache nor the store held the order, with the id
            // put under PARAMS_OID.
            BroadcastUtil.sendBroadcast(ServingConstants.Keys.ActionKeys.ACTION_ORDER_CANCELED_BY_DRIVER,
                    intent -> intent.putExtra(ServingConstants.Keys.ParamKeys.PARAMS_OID, orderId));
        }
    }
}
