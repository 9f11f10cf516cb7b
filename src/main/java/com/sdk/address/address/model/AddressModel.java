/*
 * Contract between the address pages and their data source. Every request answers through a
 * callback, and the one synchronous call reads the locally kept addresses. The common-address
 * methods take an AddressParam, the POI methods a PoiSelectParam.
 */
package com.sdk.address.address.model;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RecSugResult;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * The address pages' data: the common addresses from the server and kept locally per user, the
 * home/company switch, the recommended POIs and the search-history switch.
 */
public interface AddressModel {
    void requestAddresses(AddressParam param, ResultCallback<RpcCommon> callback);

    /** The addresses of the user's last successful request, or null. */
    RpcCommon getLocalAddresses(String userId);

    /**
     * The operation string is sent as given, and the answer is the resulting address list.
     */
    void updateAddress(AddressParam param, String operation, ResultCallback<RpcCommon> callback);

    void setHomeCompanySwitch(AddressParam param, boolean isOpen, ResultCallback<HttpResultBase> callback);

    void requestRecSug(PoiSelectParam param, RecSugResult<RpcRecSug> callback);

    void setSearchRecordSwitch(PoiSelectParam param, String recommendSource, boolean isOpen,
                               RecSugResult<HttpResultBase> callback);
}
