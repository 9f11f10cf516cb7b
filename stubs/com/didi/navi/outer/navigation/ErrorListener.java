// Stand-in for the navigation SDK's ErrorListener (outside code); callers pass it on only.
package com.didi.navi.outer.navigation;

public interface ErrorListener {
}
