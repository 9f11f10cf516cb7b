/*
 * Converts between the two request parameter types, AddressParam and PoiSelectParam, by copying
 * their shared fields one by one. It also maps a raw addressType to a smaller code and writes one
 * country id and code onto every POI in any number of lists. All methods are static and keep no
 * state. The conversions build a new object each time, while applyCountryInfo changes the given
 * POIs in place.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * 参数转化
 */
public class PoiParamConverter {

    /**
     * Maps addressType 3 to 1 and 4 to 2; every other value, 0 included, gives -1. param must not
     * be null, because it is read without a check.
     */
    public static int getAddressTypeCode(final AddressParam param) {
        int addressTypeCode;
        if (param.addressType == 3) {
            addressTypeCode = 1;
        } else if (param.addressType == 4) {
            addressTypeCode = 2;
        } else {
            // 其他类型忽略处理
            addressTypeCode = -1;
        }
        return addressTypeCode;
    }

    /**
     * Same mapping as the AddressParam overload, read from a PoiSelectParam; for example,
     * addressType 4 gives 2.
     */
    public static int getAddressTypeCode(final PoiSelectParam param) {
        int addressTypeCode;
        if (param.addressType == 3) {
            addressTypeCode = 1;
        } else if (param.addressType == 4) {
            addressTypeCode = 2;
        } else {
            // 其他类型忽略处理
            addressTypeCode = -1;
        }
        return addressTypeCode;
    }

    /**
     * Overwrites countryId and countryCode on each POI's base_info in every given list. A null
     * varargs array returns at once, null lists are skipped, and POIs without base_info are left
     * alone, but a null POI element would throw. Example: applyCountryInfo(7, code, a, null, b)
     * updates only the POIs in a and b.
     */
    public static void applyCountryInfo(final int countryId, final String countryCode, final ArrayList<RpcPoi>... lists) {
        if (lists == null) {
            return;
        }

        for (final ArrayList<RpcPoi> list : lists) {
            if (list != null) {
                for (final RpcPoi poi : list) {
                    if (poi.base_info == null) {
                        continue;
                    }

                    poi.base_info.countryId = countryId;
                    poi.base_info.countryCode = countryCode;
                }
            }
        }
    }

    /**
     * Does exactly what applyCountryInfo does, with the same null handling.
     */
    public static void applyCountryInfoAlt(final int countryId, final String countryCode, final ArrayList<RpcPoi>... lists) {
        if (lists == null) {
            return;
        }

        for (ArrayList<RpcPoi> list : lists) {
            if (list != null) {
                for (RpcPoi poi : list) {
                    if (poi.base_info == null) {
                        continue;
                    }

                    poi.base_info.countryId = countryId;
                    poi.base_info.countryCode = countryCode;
                }
            }
        }
    }

    /**
     * Builds a new AddressParam from a PoiSelectParam, or returns null for null input. Object
     * fields such as currentAddress and the callbacks are assigned by reference, so both objects
     * share them.
     */
    public static AddressParam toAddressParam(final PoiSelectParam param) {
        if (param == null) {
            return null;
        }

        AddressParam addressParam = new AddressParam<>();
        addressParam.city_id = param.city_id;
        addressParam.departure_time = param.departure_time;
        addressParam.query = param.query;
        addressParam.order_type = param.order_type;
        addressParam.assist = param.assist;
        addressParam.mansearch = param.mansearch;
        addressParam.is_no_cache = param.is_no_cache;
        addressParam.is_test = param.is_test;
        addressParam.productid = param.productid;
        addressParam.accKey = param.accKey;
        addressParam.mapType = param.mapType;
        // The two types name these fields differently: coordinateType and requesterType in
        // PoiSelectParam, coordinate_type and requester_type in AddressParam.
        addressParam.coordinate_type = param.coordinateType;
        addressParam.requester_type = param.requesterType;
        addressParam.currentAddress = param.currentAddress;

        // targetAddress is assigned only when a start POI is present; otherwise it keeps whatever
        // AddressParam's constructor gave it.
        if (param.hasStartPoiAddress()) {
            addressParam.targetAddress = param.startPoiAddressPair.rpcPoi.base_info;
        }

        addressParam.addressType = param.addressType;
        addressParam.showSelectCity = param.showSelectCity;
        addressParam.canSelectCity = param.canSelectCity;
        addressParam.isCrossCity = param.isCrossCity;
        addressParam.showAllCity = param.showAllCity;
        addressParam.fontScale = param.fontScale;
        addressParam.hideHomeCompany = param.hideHomeCompany;
        addressParam.isGlobalRequest = param.isGlobalRequest;
        addressParam.searchHint = param.searchHint;
        addressParam.passengerType = param.passengerType;
        addressParam.managerCallback = param.managerCallback;
        addressParam.getUserInfoCallback = param.getUserInfoCallback;
        // Copies the value returned by param.getAddressTypeCode() rather than recomputing it from
        // the addressType copied above.
        addressParam.setAddressTypeCode(param.getAddressTypeCode());

        addressParam.isDisplayTrafficReport = param.isDisplayTrafficReport;

        return addressParam;
    }

    /**
     * Reverse of toAddressParam, returning null for null input. Unlike the forward direction,
     * startPoiAddressPair is always set, and it wraps targetAddress in a new RpcPoi even when
     * targetAddress is null.
     */
    public static PoiSelectParam toPoiSelectParam(final AddressParam param) {
        if (param == null) {
            return null;
        }

        PoiSelectParam selectParam = new PoiSelectParam<>();
        selectParam.city_id = param.city_id;
        selectParam.departure_time = param.departure_time;
        selectParam.query = param.query;
        selectParam.order_type = param.order_type;
        selectParam.assist = param.assist;
        selectParam.mansearch = param.mansearch;
        selectParam.is_no_cache = param.is_no_cache;
        selectParam.is_test = param.is_test;
        selectParam.productid = param.productid;
        selectParam.accKey = param.accKey;
        selectParam.mapType = param.mapType;
        selectParam.coordinateType = param.coordinate_type;
        selectParam.requesterType = param.requester_type;
        selectParam.currentAddress = param.currentAddress;

        selectParam.startPoiAddressPair = new PoiSelectPointPair(new RpcPoi(param.targetAddress));

        selectParam.addressType = param.addressType;
        selectParam.showSelectCity = param.showSelectCity;
        selectParam.canSelectCity = param.canSelectCity;
        selectParam.isCrossCity = param.isCrossCity;
        selectParam.showAllCity = param.showAllCity;
        selectParam.fontScale = param.fontScale;
        selectParam.hideHomeCompany = param.hideHomeCompany;
        selectParam.isGlobalRequest = param.isGlobalRequest;
        selectParam.searchHint = param.searchHint;
        selectParam.passengerType = param.passengerType;
        selectParam.managerCallback = param.managerCallback;
        selectParam.getUserInfoCallback = param.getUserInfoCallback;
        selectParam.setAddressTypeCode(param.getAddressTypeCode());

        selectParam.isDisplayTrafficReport = param.isDisplayTrafficReport;
        return selectParam;
    }
}
