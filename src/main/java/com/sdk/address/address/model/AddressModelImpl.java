/*
 * Every method builds a NetRequest on the common host with the shared parameters from request,
 * then send parses the string answer into the wanted type with Gson and reports success or
 * failure. Common-address answers pass through keep, which saves a successful list as JSON under
 * the user id in the poi_common_addresses preferences; getLocalAddresses reads it back. POI calls
 * first convert their PoiSelectParam to an AddressParam, so they go through the same builder. All
 * callbacks are asked for on the main thread.
 */
package com.sdk.address.address.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.UrlUtils;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sdk.address.util.ApiHosts;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RecSugResult;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.net.ConnectException;

/**
 * The address pages' requests to the common host (ApiHosts, in the environment that
 * HostUrlProvider gives) through the app's network layer, answered on the main thread. The common
 * addresses of each user's last successful answer are kept in the preferences.
 */
public class AddressModelImpl implements AddressModel {
    /**
     * One preferences file for all users, with each user id as a key.
     */
    private static final String PREFS = "poi_common_addresses";
    private final Gson gson = new Gson();
    private final SharedPreferences prefs;
    /**
     * Sent as is_open_streeted 1 or 0 on every request.
     */
    private final boolean isOpenStreeted;

    public AddressModelImpl(Context context, boolean isOpenStreeted) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.isOpenStreeted = isOpenStreeted;
    }

    @Override
    public void requestAddresses(AddressParam param, ResultCallback<RpcCommon> callback) {
        send(request("/poi/common/list", param), RpcCommon.class, keep(param, callback));
    }

    @Override
    public RpcCommon getLocalAddresses(String userId) {
        // A user with nothing saved gives a null string, for which Gson returns null, so the
        // result is null.
        return gson.fromJson(prefs.getString(userId, null), RpcCommon.class);
    }

    @Override
    public void updateAddress(AddressParam param, String operation, ResultCallback<RpcCommon> callback) {
        // address_type comes from the param's type code; name and coordinates are added only when
        // a target address is set.
        NetRequest.Builder request = request("/poi/common/update", param).addParam("operation", operation)
                .addParam("address_type", param.getAddressTypeCode());
        if (param.targetAddress != null) {
            request.addParam("name", param.targetAddress.displayname).addParam("address_lat", param.targetAddress.lat)
                    .addParam("address_lng", param.targetAddress.lng);
        }
        send(request, RpcCommon.class, keep(param, callback));
    }

    @Override
    public void setHomeCompanySwitch(AddressParam param, boolean isOpen, ResultCallback<HttpResultBase> callback) {
        // The switch is sent as 1 or 0, and its answer is not kept locally.
        send(request("/poi/common/switch", param).addParam("home_company_switch", isOpen ? 1 : 0),
                HttpResultBase.class, callback);
    }

    @Override
    public void requestRecSug(PoiSelectParam param, RecSugResult<RpcRecSug> callback) {
        // The converted param goes through the same request builder, so recommendations carry the
        // same base fields as the common-address calls.
        send(request("/poi/recsug", PoiParamConverter.toAddressParam(param)), RpcRecSug.class, callback);
    }

    @Override
    public void setSearchRecordSwitch(PoiSelectParam param, String recommendSource, boolean isOpen,
                                      RecSugResult<HttpResultBase> callback) {
        // recommend_source is sent as given and the switch as 1 or 0; the answer is not kept
        // locally.
        send(request("/poi/record/switch", PoiParamConverter.toAddressParam(param))
                .addParam("recommend_source", recommendSource).addParam("search_record_switch", isOpen ? 1 : 0),
                HttpResultBase.class, callback);
    }

    private NetRequest.Builder request(String apiName, AddressParam param) {
        // uid comes from the param's user callback, or is null without one; the common host passes
        // through UrlUtils before use.
        NetRequest.Builder request = new NetRequest.Builder().baseUrl(UrlUtils.convertUrl(ApiHosts.getCommonHost()))
                .apiName(apiName).callbackThreadType(ThreadType.MAIN)
                .addParam("uid", param.getUserInfoCallback == null ? null : param.getUserInfoCallback.getUserId())
                .addParam("city_id", param.city_id).addParam("productid", param.productid)
                .addParam("coordinate_type", param.coordinate_type).addParam("query", param.query)
                .addParam("is_open_streeted", isOpenStreeted ? 1 : 0);
        // Without a current address no lat or lng is sent.
        if (param.currentAddress != null) {
            request.addParam("lat", param.currentAddress.lat).addParam("lng", param.currentAddress.lng);
        }
        return request;
    }

    /** Keeps a successful answer as the user's local addresses before handing it on. */
    private ResultCallback<RpcCommon> keep(final AddressParam param, final ResultCallback<RpcCommon> callback) {
        return new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon result) {
                // Only an answer with errno 0 for a known user is saved, replacing that user's
                // earlier list. Failures and error answers leave the stored list as it was, but
                // every success still reaches the caller; errno 0 for user 42 writes its JSON
                // under the key 42.
                if (result != null && result.errno == 0 && param.getUserInfoCallback != null) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a read right after sees the new list.
                    prefs.edit().putString(param.getUserInfoCallback.getUserId(), gson.toJson(result)).apply();
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }

    /**
     * No answer reaches the callback as a ConnectException; an HTTP error or a body that is not
     * JSON as a plain IOException.
     */
    private <T> void send(NetRequest.Builder request, final Class<T> type, final ResultCallback<T> callback) {
        NetEngine.getInstance().send(request.build(), new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String id, String response) {
                T result;
                try {
                    // Gson returns null for an empty body, which then reaches onSuccess as a null
                    // result.
                    result = gson.fromJson(response, type);
                } catch (JsonParseException e) {
                    callback.onFailure(new IOException(e));
                    return;
                }
                // Called outside the try, so an exception thrown by the caller's own code is never
                // reported as a parse failure.
                callback.onSuccess(result);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // A positive errno is treated as an HTTP status, so 404 becomes "HTTP 404
                // <errmsg>"; zero or below means no answer came and becomes a ConnectException,
                // which callers can tell apart with instanceof.
                callback.onFailure(response.errno > 0 ? new IOException("HTTP " + response.errno + " " + response.errmsg)
                        : new ConnectException(response.errmsg));
            }
        });
    }
}
