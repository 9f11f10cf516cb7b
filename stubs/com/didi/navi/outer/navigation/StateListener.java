// Stand-in for the navigation SDK's StateListener (outside code); callers pass it on only.
package com.didi.navi.outer.navigation;

public interface StateListener {
}
