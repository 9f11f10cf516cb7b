// Stand-in for the navigation SDK's JsonPayload (outside code); callers pass it on only.
package com.didi.navi.outer.json;

public class JsonPayload {
}
