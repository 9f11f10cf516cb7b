/*
 * A process-wide singleton that holds the wake-up keywords and reads the product id from
 * AppInfoService on every call, without caching it.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.sdk.business.api.AppInfoService;

/**
 * The assistant's runtime: the host product (the app) and the wake-up keywords in use (null when
 * none).
 */
public class Factory {

    private static final Factory INSTANCE = new Factory();

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile String keywords;

    public static Factory getInstance() {
        return INSTANCE;
    }

    public String getProduct() {
        return AppInfoService.getInstance().getAppId();
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
