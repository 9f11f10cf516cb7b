package com.didi.sdk.business.api.serving;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The orders that the driver is serving, by order id; the driver is serving while one is held.
 */
public class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    private final OrderStore orderStore = new OrderStore();

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public boolean isServing() {
        return !orderStore.orders.isEmpty();
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    public static class OrderStore {
        private final Map<String, Object> orders = new ConcurrentHashMap<>();

        public Object getOrder(String oid) {
            return oid == null ? null : orders.get(oid);
        }

        public void putOrder(String oid, Object order) {
            orders.put(oid, order);
        }

        public void removeOrder(String oid) {
            orders.remove(oid);
        }
    }
}
