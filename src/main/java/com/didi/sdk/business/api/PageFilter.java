/*
 * Keeps one shared set of page classes and answers whether a pop-up must be held back over a given
 * activity. addFilter fills the set, and each isFiltered call reads it.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The pages over which the business pop-ups (such as a broad order shown again) must not appear:
 * the pages the app names (its launcher and sign-in), a finishing page, and no page at all.
 */
public class PageFilter {

    private static final PageFilter INSTANCE = new PageFilter();

    /**
     * Copy-on-write, so pages can be added while another thread checks. Being a set, adding the
     * same class twice keeps it once.
     */
    private final Set<Class<? extends Activity>> filtered = new CopyOnWriteArraySet<>();

    public static PageFilter getInstance() {
        return INSTANCE;
    }

    public void addFilter(Class<? extends Activity> page) {
        filtered.add(page);
    }

    public boolean isFiltered(Activity activity) {
        // Null is tested first, so getClass is never called on null. Only the exact class matches,
        // so a subclass of a filtered page is not held back.
        return activity == null || activity.isFinishing() || filtered.contains(activity.getClass());
    }
}
