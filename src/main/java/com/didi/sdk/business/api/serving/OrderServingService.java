/*
 * Keeps one process-wide map from order id to order, and tells the registered listeners of every
 * put and of each removal that took something out. Serving is not stored on its own: it is true
 * exactly while the map is not empty. Callers reach the map only through
 * getInstance().getOrderStore(), and the listeners through addOrderListener and
 * removeOrderListener. The listener set is copy-on-write, so a listener may add or remove
 * listeners while it is being told without disturbing the loop in progress.
 */
package com.didi.sdk.business.api.serving;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The orders that the driver is serving, by order id; the driver is serving while one is held.
 */
public class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    private final OrderStore orderStore = new OrderStore();
    private final Set<OrderListener> listeners = new CopyOnWriteArraySet<>();

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public boolean isServing() {
        return !orderStore.orders.isEmpty();
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    /** A listener added twice is told once. */
    public void addOrderListener(OrderListener listener) {
        listeners.add(listener);
    }

    public void removeOrderListener(OrderListener listener) {
        listeners.remove(listener);
    }

    /** Told after each order that is put in the store (again when it changes) or taken out. */
    public interface OrderListener {
        /** The order, or null when it left the store. */
        void onOrderChanged(String oid, Object order);
    }

    public class OrderStore {
        /**
         * This is a ConcurrentHashMap, so putOrder needs a non-null oid and a non-null order.
         */
        private final Map<String, Object> orders = new ConcurrentHashMap<>();

        public Object getOrder(String oid) {
            return oid == null ? null : orders.get(oid);
        }

        public void putOrder(String oid, Object order) {
            orders.put(oid, order);
            for (OrderListener listener : listeners) {
                listener.onOrderChanged(oid, order);
            }
        }

        public void removeOrder(String oid) {
            // A removal is reported only when the id was present, so removing an unknown id tells
            // no one.
            if (orders.remove(oid) != null) {
                for (OrderListener listener : listeners) {
                    listener.onOrderChanged(oid, null);
                }
            }
        }
    }
}
