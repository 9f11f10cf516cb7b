/*
 * Callback that receives a context, a POI and an int action code.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiActionCallback {
    void onPoiAction(Context context, RpcPoi poi, int action);
}
