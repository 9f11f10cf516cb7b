// Stand-in for the navigation SDK's NavParams (outside code); callers pass it on only.
package com.didi.navi.outer.navigation;

public class NavParams {
}
