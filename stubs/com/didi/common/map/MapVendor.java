// Stand-in for the common map SDK's list of map vendors (outside code).
package com.didi.common.map;

public enum MapVendor {
    AMAP, DIDI, TENCENT, GOOGLE
}
