package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The base info of a POI: its position.
 */
public class RpcPoiBaseInfo implements Serializable {
    public double lat;
    public double lng;
}
