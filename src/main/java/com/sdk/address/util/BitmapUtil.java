/*
 * Helps draw loaded bitmaps at their pixel size whatever the screen density.
 */
package com.sdk.address.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Marks the bitmap with the screen's density, so that it is drawn at the pixel size it was
     * loaded at; without a context it stays as it is.
     */
    public static Bitmap adjustBitmap(Context context, Bitmap bitmap) {
        if (context != null && bitmap != null) {
            bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        }
        // The same bitmap comes back, changed in place, and a null bitmap comes back as null.
        return bitmap;
    }
}
