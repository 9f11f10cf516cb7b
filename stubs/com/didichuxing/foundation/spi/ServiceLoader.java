// Stand-in for the foundation SPI's service loader (outside code): finds the implementations of a
// service interface that META-INF/services/<interface name> files on the class path name, through
// java.util.ServiceLoader. Each implementation is made once; every load hands out the same ones.
package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLoader<S> implements Iterable<S> {

    private static final Map<Class<?>, List<?>> PROVIDERS = new ConcurrentHashMap<>();

    private final List<S> providers;

    @SuppressWarnings("unchecked")
    private ServiceLoader(Class<S> service) {
        providers = (List<S>) PROVIDERS.computeIfAbsent(service, type -> {
            List<Object> found = new ArrayList<>();
            java.util.ServiceLoader.load(type, type.getClassLoader()).forEach(found::add);
            return found;
        });
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service);
    }

    /** The first implementation found, or null when none is registered. */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
