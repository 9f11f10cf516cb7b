/*
 * Pairs a POI's base info and extended info; either can be null.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A POI as the POI server returns it.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    /**
     * Checks only that base_info is set, not any of its fields.
     */
    public boolean isBaseInfoValid() {
        return base_info != null;
    }
}
