// Stand-in for the map SDK's map view (outside code); the route contracts take it as a parameter.
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }
}
