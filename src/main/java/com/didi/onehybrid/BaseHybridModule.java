/*
 * Gives every bridge module the container it was created for.
 */
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

/**
 * The base of a JS bridge module. A module is registered by name with
 * {@link FusionEngine#registerModule}; the container that shows the page creates it through this
 * constructor, and pages call its methods marked with
 * {@link com.didi.onehybrid.jsbridge.hundredeightjgeehgzh}.
 */
public abstract class BaseHybridModule {

    /**
     * Final and set once, so a subclass must pass its container through super and cannot change it
     * later.
     */
    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
