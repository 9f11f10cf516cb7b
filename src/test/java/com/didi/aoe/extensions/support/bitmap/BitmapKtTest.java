/*
 * Checks the byte-count helper against a bitmap of known size.
 */
package com.didi.aoe.extensions.support.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapKtTest {

    @Test
    public void allocationByteCountOfABitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // ARGB_8888 takes 4 bytes per pixel, so 4 by 3 pixels give 48 bytes.
        assertEquals(4 * 3 * 4, BitmapKt.getCompatAllocationByteCount(bitmap));
    }
}
