// Stand-in for the map engine's named route section (outside code); callers hold it in lists only.
package com.didi.map.base;

public class RouteSectionWithName {
}
