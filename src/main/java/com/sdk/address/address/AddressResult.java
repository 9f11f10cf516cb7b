/*
 * Serializable holder for the result of an address pick: a type code (one of the three TYPE_
 * constants), the chosen RpcPoi, an optional DepartureAddress, three boolean flags and a jump type
 * string. It also defines string key constants and a default duration value as public constants.
 */
package com.sdk.address.address;

import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class AddressResult implements Serializable {

    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY = 3;
    public static final int DEFAULT_DURATION = 60;
    public static final String KEY_EXTRA_ADDRESS_RESULT = "ExtraAddressResult";
    public static final String KEY_EXTRA_DEPARTURE_ADDRESS = "ExtraDepartureAddress";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_LINE = "line";

    /**
     * Starts as TYPE_PRIMARY (1); any code that sets it should use TYPE_PRIMARY, TYPE_SECONDARY or
     * TYPE_TERTIARY, valued 1 to 3.
     */
    public int type = TYPE_PRIMARY;

    public RpcPoi address;
    public DepartureAddress departureAddress;

    public boolean isRec;

    public boolean isCollection;
    public boolean isInFence;

    public String jumpType;

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null one prints as "null"; only
        // jumpType is wrapped in single quotes.
        return "AddressResult{" +
                "type=" + type +
                ", address=" + address +
                ", departureAddress=" + departureAddress +
                ", isRec=" + isRec +
                ", isCollection=" + isCollection +
                ", isInFence=" + isInFence +
                ", jumpType='" + jumpType + '\'' +
                '}';
    }
}
