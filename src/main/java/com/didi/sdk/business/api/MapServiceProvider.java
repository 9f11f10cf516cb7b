package com.didi.sdk.business.api;

/**
 * The map service's contract.
 */
public interface MapServiceProvider {

    /** A place on the map. */
    interface Poi {
    }
}
