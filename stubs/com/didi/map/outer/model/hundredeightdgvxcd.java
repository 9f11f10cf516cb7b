// Stand-in for the map SDK's marker (outside code): its options and click listener.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

public class hundredeightdgvxcd implements DMarker {
    private final hundredeighttlpni options;
    private DidiMap.hundredeightridrpqx clickListener;

    public hundredeightdgvxcd(hundredeighttlpni options) {
        this.options = options;
    }

    public hundredeighttlpni getOptions() {
        return options;
    }

    /** Sets the click listener. */
    public void hundredeightslvmrghc(DidiMap.hundredeightridrpqx listener) {
        clickListener = listener;
    }

    public DidiMap.hundredeightridrpqx getClickListener() {
        return clickListener;
    }

    /** No info window is drawn here, so there is none to hide. */
    public void hideInfoWindow() {
    }
}
