// Stand-in for the navigation engine's traffic-light result (outside code); callers pass it on only.
package com.didi.hawiinav.core;

public class LightResult {
}
