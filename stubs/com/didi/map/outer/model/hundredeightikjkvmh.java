// Stand-in for the map SDK's bitmap-descriptor factory (outside code).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class hundredeightikjkvmh {
    private hundredeightikjkvmh() {
    }

    /** A descriptor for the bitmap. */
    public static BitmapDescriptor hundredeightslvmrghc(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
