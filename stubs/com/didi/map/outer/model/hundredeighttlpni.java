// Stand-in for the map SDK's marker options (outside code): a plain value built by chained setters.
package com.didi.map.outer.model;

public class hundredeighttlpni extends MarkerOptions {
    public final LatLng position;
    public boolean visible = true;
    public BitmapDescriptor icon;
    public int zIndex;
    public float anchorU = 0.5f;
    public float anchorV = 1f;

    public hundredeighttlpni(LatLng position) {
        this.position = position;
    }

    /** Visible. */
    public hundredeighttlpni hundredeighthtzcyi(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Icon. */
    public hundredeighttlpni hundredeightslvmrghc(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Z-index. */
    public hundredeighttlpni hundredeightktabgcbjn(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** A drawing option that callers leave off; no engine draws here, so it changes nothing. */
    public hundredeighttlpni hundredeightoeoqntd(boolean on) {
        return this;
    }

    /** Anchor of the icon, as fractions of its width and height. */
    public hundredeighttlpni hundredeightslvmrghc(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
