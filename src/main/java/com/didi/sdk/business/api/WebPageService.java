/*
 * Starts WebActivity with the URL as an extra, choosing the intent flags from the kind of context
 * it is given.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.hybrid.view.WebActivity;

/**
 * Opens a URL in the app's web page.
 */
public class WebPageService {

    private static final WebPageService INSTANCE = new WebPageService();

    public static WebPageService getInstance() {
        return INSTANCE;
    }

    /** The context may be the application's: the page then starts in a new task. */
    public void open(Context context, String url) {
        // The URL is passed unchanged and not checked, so a null or empty URL reaches WebActivity
        // as it is.
        Intent intent = new Intent(context, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            // Android refuses to start an activity from a non-activity context without NEW_TASK,
            // hence the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
