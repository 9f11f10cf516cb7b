// Stand-in for the map SDK's marker bitmap loader (outside code): decodes a drawable resource.
package com.didi.map.alpha.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFormater {
    private int resourceId;

    /** The type tells where the bitmap comes from; the callers use 1, a resource. */
    public BitmapFormater(int type) {
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The decoded resource, or null with no context or no resource. */
    public Bitmap getBitmap(Context context) {
        if (context == null || resourceId == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
