// Stand-in for the foundation SPI's service loader (outside code): finds the implementations of a
// service interface that META-INF/services/<interface name> files on the class path name, through
// java.util.ServiceLoader.
package com.didichuxing.foundation.spi;

import java.util.Iterator;

public final class ServiceLoader<S> implements Iterable<S> {

    private final java.util.ServiceLoader<S> loader;

    private ServiceLoader(Class<S> service) {
        loader = java.util.ServiceLoader.load(service, service.getClassLoader());
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service);
    }

    /** The first implementation found, or null when none is registered. */
    public S get() {
        Iterator<S> providers = iterator();
        return providers.hasNext() ? providers.next() : null;
    }

    @Override
    public Iterator<S> iterator() {
        return loader.iterator();
    }
}
