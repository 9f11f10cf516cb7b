/*
 * Only a namespace for the empty Callback marker interface.
 */
package com.didi.sdk.business.api;

/**
 * The callbacks that the business services are handed.
 */
public interface ServiceCallbacks {

    interface Callback {
    }
}
