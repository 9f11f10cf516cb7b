/*
 * Wraps a start POI, which may be null, for PoiSelectParam.hasStartPoiAddress to check.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

/**
 * Holds the start point of a POI selection.
 */
public class PoiSelectPointPair {
    public RpcPoi rpcPoi;

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }
}
