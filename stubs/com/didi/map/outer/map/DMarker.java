// Stand-in for the map SDK's marker type as click listeners receive it (outside code).
package com.didi.map.outer.map;

public interface DMarker {
}
