// Stand-in for the map SDK's map controller (outside code). No engine draws here: the map keeps the
// markers added to it and hands a tap on one of them to that marker's click listener.
package com.didi.map.outer.map;

import com.didi.map.outer.model.hundredeightdgvxcd;
import com.didi.map.outer.model.hundredeighttlpni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DidiMap {
    private final List<hundredeightdgvxcd> markers = new ArrayList<>();

    public interface OnMapLoadedListener {
    }

    /** Marker click listener: the map calls onMarkerClick. */
    public interface hundredeightridrpqx {
        boolean onMarkerClick(DMarker marker);

        boolean hundredeightslvmrghc(hundredeightdgvxcd marker);
    }

    /** Adds a marker drawn as the options say. */
    public hundredeightdgvxcd hundredeightslvmrghc(hundredeighttlpni options) {
        hundredeightdgvxcd marker = new hundredeightdgvxcd(options);
        markers.add(marker);
        return marker;
    }

    public List<hundredeightdgvxcd> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** A tap on a marker of this map; true when its listener consumed it. */
    public boolean tapMarker(hundredeightdgvxcd marker) {
        DidiMap.hundredeightridrpqx listener = marker.getClickListener();
        return markers.contains(marker) && listener != null && listener.onMarkerClick(marker);
    }
}
