/*
 * Offers WebPageService's open under another class name, with its own shared instance.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The web page under a second name: see {@link WebPageService}.
 */
public class WebViewService {

    private static final WebViewService INSTANCE = new WebViewService();

    public static WebViewService getInstance() {
        return INSTANCE;
    }

    public void open(Context context, String url) {
        // Same context rule as WebPageService: a non-activity context starts a new task.
        WebPageService.getInstance().open(context, url);
    }
}
