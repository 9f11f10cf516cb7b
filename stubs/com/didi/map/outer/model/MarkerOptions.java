// Stand-in for the map SDK's marker options under their plain name (outside code); the route
// contracts hold them in lists, and hundredeighttlpni is the same options with their setters.
package com.didi.map.outer.model;

public class MarkerOptions {
}
