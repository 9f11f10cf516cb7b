/*
 * Turns an Android View into a bitmap and adds it as a marker on a DidiMap, using settings held in
 * a ViewMarkerBuilder. Both add methods return null when the builder, its map or the view is null.
 * Otherwise they render the view, write the builder's suppressListener flag and call createMarker.
 * createMarker builds options from the builder, adds the marker, attaches a click listener that
 * honours that flag and hides the marker's info window.
 */
package com.didi.sdk.foundation.map.xmaprouter.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredeightdgvxcd;
import com.didi.map.outer.model.hundredeightikjkvmh;
import com.didi.map.outer.model.hundredeighttlpni;
import com.didi.sdk.foundation.map.xmaprouter.util.ViewBitmapUtils;

public class ViewMarker {
    /**
     * Held by reference, so builder fields are read at each add call and the click listener at
     * each click.
     */
    private final ViewMarkerBuilder builder;

    public ViewMarker(ViewMarkerBuilder builder) {
        this.builder = builder;
    }

    public hundredeightdgvxcd addMarker(View view) {
        if (builder == null || builder.map == null || view == null) return null;
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(view);
        // Must be written before createMarker, which copies it; writing false here also clears a
        // true left by an earlier suppressed add.
        builder.suppressListener = false;
        return createMarker(bitmap);
    }

    // Same as addMarker, but clicks on the marker are not forwarded to the click listener.
    public hundredeightdgvxcd addMarkerSuppressed(View view) {
        if (builder == null || builder.map == null || view == null) return null;
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(view);
        builder.suppressListener = true;
        return createMarker(bitmap);
    }

    private hundredeightdgvxcd createMarker(Bitmap bitmap) {
        if (builder == null || builder.map == null) return null;
        // Position, visible flag, bitmap and z-index are taken from the builder as they stand at
        // this call.
        hundredeighttlpni options = new hundredeighttlpni(builder.position)
            .hundredeighthtzcyi(builder.visible)
            .hundredeightslvmrghc(hundredeightikjkvmh.hundredeightslvmrghc(bitmap))
            .hundredeightktabgcbjn(builder.zIndex)
            .hundredeightoeoqntd(false);
        // Anchor the bitmap at its center.
        options.hundredeightslvmrghc(0.5f, 0.5f);

        hundredeightdgvxcd marker = builder.map.hundredeightslvmrghc(options);
        // Each marker keeps the suppression of the add call that made it.
        final boolean suppressListener = builder.suppressListener;
        // onMarkerClick casts the DMarker and delegates to the typed method, so both entry points
        // share one path.
        marker.hundredeightslvmrghc(new DidiMap.hundredeightridrpqx() {
            @Override
            public boolean onMarkerClick(DMarker marker) {
                return hundredeightslvmrghc((hundredeightdgvxcd) marker);
            }

            @Override
            public boolean hundredeightslvmrghc(hundredeightdgvxcd marker) {
                // The listener is read from the shared builder at click time, so a later change
                // applies to every marker already created from it.
                if (!suppressListener && builder.clickListener != null) {
                    builder.clickListener.hundredeightslvmrghc(marker);
                }
                // Returns false whether the listener ran or was suppressed.
                return false;
            }
        });
        // Hidden right after adding, before the marker is returned.
        marker.hideInfoWindow();
        return marker;
    }

    /**
     * Setters return this for chaining. suppressListener has no setter and is written by the add
     * methods. visible and zIndex keep false and 0 unless set.
     */
    public static class ViewMarkerBuilder {
        public Context context;
        public DidiMap map;
        public LatLng position;
        public boolean visible;
        public int zIndex;
        public DidiMap.hundredeightridrpqx clickListener;
        public boolean suppressListener;

        public ViewMarkerBuilder setContext(Context context) { this.context = context; return this; }
        public ViewMarkerBuilder setMap(DidiMap map) { this.map = map; return this; }
        public ViewMarkerBuilder setPosition(LatLng position) { this.position = position; return this; }
        public ViewMarkerBuilder setVisible(boolean visible) { this.visible = visible; return this; }
        public ViewMarkerBuilder setZIndex(int zIndex) { this.zIndex = zIndex; return this; }
        public ViewMarkerBuilder setClickListener(DidiMap.hundredeightridrpqx clickListener) { this.clickListener = clickListener; return this; }

        /**
         * The ViewMarker wraps this same builder, so several markers built from it share its
         * state.
         */
        public ViewMarker build() { return new ViewMarker(this); }
    }
}
