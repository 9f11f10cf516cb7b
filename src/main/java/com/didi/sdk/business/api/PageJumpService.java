/*
 * Hands out one shared instance whose getScheme always returns the same fixed scheme for the app's
 * links.
 */
package com.didi.sdk.business.api;

/** The app's own links: scheme://page (hhdriver://login opens sign-in). */
public class PageJumpService {

    private static final PageJumpService INSTANCE = new PageJumpService();

    public static PageJumpService getInstance() {
        return INSTANCE;
    }

    public String getScheme() {
        return "hhdriver";
    }
}
