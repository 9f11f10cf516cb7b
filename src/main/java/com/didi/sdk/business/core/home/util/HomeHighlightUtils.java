/*
 * Highlights text in one fixed color by passing defaultColor to HighlightUtils; the private
 * constructor prevents instances.
 */
package com.didi.sdk.business.core.home.util;

import com.didi.sdk.tools.utils.HighlightUtils;

/**
 * 用默认颜色高亮文本
 */
public final class HomeHighlightUtils {

    public static final String defaultColor = "#46648C";

    private HomeHighlightUtils() {
    }

    public static CharSequence highlight(String content) {
        return HighlightUtils.highlight(content, defaultColor);
    }
}
