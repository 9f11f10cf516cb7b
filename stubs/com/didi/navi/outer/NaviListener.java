// Stand-in for the navigation SDK's NaviListener (outside code); callers pass it on only.
package com.didi.navi.outer;

public interface NaviListener {
}
