/*
 * A first-in, first-out buffer capped at a capacity: adding to a full queue removes the oldest
 * items first, hands each to an optional listener, then appends. The other methods read, remove or
 * copy items in insertion order.
 */
package com.didichuxing.tracklib.security;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class BoundedQueue<T> {

    public interface EvictionListener<T> {
        void onEvicted(T item);
    }

    private Deque<T> items = new LinkedList<>();
    /**
     * This default of 5000 is kept when the constructor gets zero or a negative capacity.
     */
    private int capacity = SecurityConstants.QueueLimits.maxSize;
    private EvictionListener<T> evictionListener;

    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, EvictionListener<T> evictionListener) {
        this(capacity);
        if (evictionListener != null) {
            this.evictionListener = evictionListener;
        }
    }

    public void add(T item) {
        // Null items are ignored, which is what lets drainAll stop at the first null peek and
        // still take every item.
        if (item != null) {
            // drop the oldest items until there is room for the new one
            while (items.size() >= capacity) {
                // Example: capacity 2 holding [a, b]; adding c evicts a to the listener and leaves
                // [b, c].
                T forgottenItem = items.poll();
                if (evictionListener != null) {
                    evictionListener.onEvicted(forgottenItem);
                }
            }
            items.add(item);
        }
    }

    public List<T> drainAll() {
        List<T> all = new ArrayList<>(items.size());
        while (items.peek() != null) {
            all.add(items.poll());
        }
        return all;
    }

    public T peek() {
        return items.peek();
    }

    public T peekLast() {
        return items.peekLast();
    }

    public T poll() {
        return items.pollFirst();
    }

    public void clear() {
        items.clear();
    }

    public List<T> snapshot() {
        // Returns a copy, oldest first, so callers can iterate it without changing the queue.
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }
}
