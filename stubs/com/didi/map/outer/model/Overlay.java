// Stand-in for the map SDK's overlay handle (outside code); the route contracts pass it on only.
package com.didi.map.outer.model;

public interface Overlay {
}
