// Stand-in for the navigation SDK's NaviBase (outside code); callers pass it on only.
package com.didi.navi.outer;

public interface NaviBase {
}
