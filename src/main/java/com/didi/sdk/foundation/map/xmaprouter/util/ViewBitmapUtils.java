/*
 * A static helper that renders a view into a bitmap with no window or parent involved.
 */
package com.didi.sdk.foundation.map.xmaprouter.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewBitmapUtils {

    /**
     * Measures and lays out a detached view at its wrap size, then draws it into a bitmap of that
     * size (at least 1x1).
     */
    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED on both axes lets the view report its wanted size with no limit from a
        // parent.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // createBitmap rejects a zero size, so a view that measures 0 wide still gets width 1.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
