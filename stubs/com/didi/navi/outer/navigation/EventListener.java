// Stand-in for the navigation SDK's EventListener (outside code); callers pass it on only.
package com.didi.navi.outer.navigation;

public interface EventListener {
}
