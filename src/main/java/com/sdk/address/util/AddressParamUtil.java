/*
 * Checks address request parameters: one method reports the first missing required part as an
 * AddressCheckResult code, and two overloads decide whether the traffic report shows for an
 * AddressParam or a PoiSelectParam.
 */
package com.sdk.address.util;

import com.sdk.address.address.AddressCheckResult;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import java.util.Arrays;
import java.util.List;

public class AddressParamUtil {

    /**
     * Product ids, compared as strings, for which the traffic report is always off.
     */
    public static final List<String> trafficExcludedProductIds = Arrays.asList("362", "310", "272");

    /**
     * Checks run in order and the first failure wins: null param gives 2, then null current
     * address 5, then null target 8, otherwise 1.
     */
    public static AddressCheckResult validateAddressParam(AddressParam param) {
        if (param == null) {
            return new AddressCheckResult(2);
        }
        if (param.currentAddress == null) {
            return new AddressCheckResult(5);
        }
        if (param.targetAddress == null) {
            return new AddressCheckResult(8);
        }
        return new AddressCheckResult(1);
    }

    public static boolean isTrafficReportEnabled(AddressParam param) {
        if (!param.isDisplayTrafficReport) {
            return false;
        }
        if (param.isGlobalRequest) {
            return false;
        }
        // String.valueOf turns a product id of 310 into "310", which is in the list, so the result
        // is false.
        return !trafficExcludedProductIds.contains(String.valueOf(param.productid));
    }

    public static boolean isTrafficReportEnabled(PoiSelectParam param) {
        if (!param.isDisplayTrafficReport) {
            return false;
        }
        if (param.isGlobalRequest) {
            return false;
        }
        return !trafficExcludedProductIds.contains(String.valueOf(param.productid));
    }

}
