/*
 * A singleton whose init passes the application on to ContextProviderService.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** The business API layer: its services read the application that it is given. */
public class BusinessApiManager {

    private static final BusinessApiManager INSTANCE = new BusinessApiManager();

    public static BusinessApiManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        // An identity check. Calling init again with the same application leaves the current
        // activity in place, because ContextProviderService.init would clear it.
        if (ContextProviderService.getInstance().getAppContext() != app) {
            ContextProviderService.getInstance().init(app);
        }
    }
}
