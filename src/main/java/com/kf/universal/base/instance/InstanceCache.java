/*
 * Keeps one lazily built instance per class, created through its no-argument constructor, even if
 * that constructor is private.
 */
package com.kf.universal.base.instance;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }

        synchronized (clazz) {
            // Checked again under the lock so two threads racing on the same class build only one
            // instance.
            instance = instances.get(clazz);
            if (instance != null) {
                return (T) instance;
            }

            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                instances.put(clazz, instance);
            } catch (Exception ignore) { }

            // If construction throws, null is returned and nothing is cached, so the next call
            // tries again.
            return (T) instance;
        }
    }

    public static void removeInstance(Class<?> clazz) {
        // The next getInstance for this class builds a fresh instance.
        instances.remove(clazz);
    }

    public static void clearAll() {
        instances.clear();
    }
}
