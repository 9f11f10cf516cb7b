/*
 * Plain data for one POI; unset lat and lng stay 0 and unset strings stay null.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The base info of a POI: its name, position and country.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String displayname;
    public double lat;
    public double lng;
    public int countryId;
    public String countryCode;
}
