// Stand-in for the navigation SDK's JsonResult (outside code); callers pass it on only.
package com.didi.navi.outer.json;

public class JsonResult {
}
