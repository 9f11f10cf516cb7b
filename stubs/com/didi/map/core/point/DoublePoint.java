// Stand-in for the map engine's screen point (outside code): a plain value.
package com.didi.map.core.point;

public final class DoublePoint {
    public final double x;
    public final double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
