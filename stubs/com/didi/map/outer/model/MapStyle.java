// Stand-in for the map SDK's style descriptor (outside code); the route contracts return it only.
package com.didi.map.outer.model;

public class MapStyle {
}
