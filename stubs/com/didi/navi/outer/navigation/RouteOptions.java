// Stand-in for the navigation SDK's RouteOptions (outside code); callers pass it on only.
package com.didi.navi.outer.navigation;

public class RouteOptions {
}
