/*
 * Appends an image-resize query to a URL: "u" with 100 and 50 gives
 * "u?x-s3-process=image/resize,m_fixed,w_100,h_50", and an empty URL gives "".
 */
package com.sdk.address.util;

import com.didi.sdk.util.TextUtil;

public class ImageUrlUtil {

    public static String buildResizedImageUrl(final String url, final int width, final int height) {
        if (TextUtil.isEmpty(url)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder(url);
        sb.append("?x-s3-process=image/resize,m_fixed,w_")
                .append(width)
                .append(",h_")
                .append(height);

        return sb.toString();
    }

}
