/*
 * Carries the settings of an address page as public fields that callers set directly. Only
 * addressTypeCode goes through a getter and setter. No field has a default beyond Java's zero,
 * false and null.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * The request parameters of the address pages; T is the type of the host's manager callback.
 */
public class AddressParam<T> {
    public int city_id;
    public String departure_time;
    public String query;
    public int order_type;
    public int assist;
    public int mansearch;
    public int is_no_cache;
    public int is_test;
    public int productid;
    public String accKey;
    public String mapType;
    /**
     * Named coordinate_type and requester_type here, but coordinateType and requesterType in
     * PoiSelectParam, so copying between the two classes must map these by hand.
     */
    public String coordinate_type;
    public String requester_type;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public int addressType;
    public boolean showSelectCity;
    public boolean canSelectCity;
    public boolean isCrossCity;
    public boolean showAllCity;
    public float fontScale;
    public boolean hideHomeCompany;
    public boolean isGlobalRequest;
    public String searchHint;
    public int passengerType;
    public T managerCallback;
    public GetUserInfoCallback getUserInfoCallback;
    public boolean isDisplayTrafficReport;
    private int addressTypeCode;

    public int getAddressTypeCode() {
        return addressTypeCode;
    }

    public void setAddressTypeCode(int addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }
}
