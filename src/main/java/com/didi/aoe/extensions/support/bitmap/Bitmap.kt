/*
 * Reports a bitmap's memory size, using allocationByteCount on KitKat and later and byteCount on
 * older releases.
 */
package com.didi.aoe.extensions.support.bitmap

import android.graphics.Bitmap

fun Bitmap.getCompatAllocationByteCount():Int {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) allocationByteCount else byteCount
}
