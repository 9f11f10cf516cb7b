// Stand-in for the navigation SDK's NaviGuideListener (outside code); callers pass it on only.
package com.didi.navi.outer.navigation;

public interface NaviGuideListener {
}
