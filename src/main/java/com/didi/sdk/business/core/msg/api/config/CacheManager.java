/*
 * Process-wide holder, reached through getInstance, of one tab list; the field is volatile, so a
 * list set on one thread is seen on others.
 */
package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.ArrayList;
import java.util.List;

/** What the message centre keeps between its pages: the tabs last shown (none until set). */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private volatile List<PagerInfo.Tab> tabCache;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public List<PagerInfo.Tab> getTabCache() {
        // Read once so the null check and the return use one value; while unset, each call returns
        // a new empty list, and changes to it are kept nowhere.
        List<PagerInfo.Tab> tabs = tabCache;
        return tabs == null ? new ArrayList<>() : tabs;
    }

    public void setTabCache(List<PagerInfo.Tab> tabs) {
        tabCache = tabs;
    }
}
