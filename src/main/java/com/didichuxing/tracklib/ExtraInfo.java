/*
 * Immutable holder for one id string, fixed at construction; null is accepted and returned as is.
 */
package com.didichuxing.tracklib;

/**
 * An extra id that the host app hands along with the tracker context.
 */
public class ExtraInfo {
    private final String id;

    public ExtraInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
