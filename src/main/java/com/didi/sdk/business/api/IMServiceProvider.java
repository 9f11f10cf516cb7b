/*
 * Declares types only: a chat's order is identified by its business id and product id.
 */
package com.didi.sdk.business.api;

/**
 * The chat (IM) service's contract.
 */
public interface IMServiceProvider {

    /** The order that a chat is about. */
    interface IMServiceSpec {
        int getBusinessId();

        int getProductId();
    }
}
