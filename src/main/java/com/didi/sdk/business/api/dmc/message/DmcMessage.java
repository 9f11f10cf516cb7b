/*
 * Wraps a pushed message: the envelope fields are copied from a UnifyReq, or set to UnifyReq
 * defaults and empty strings when only a JSONObject is given. Gson then parses the JSON body into
 * type T, the target type coming from TypeResolver.resolveType(handler).
 */
package com.didi.sdk.business.api.dmc.message;

import com.didi.sdk.business.api.dmc.DmcMessageHandler;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

public final class DmcMessage<T> {
    /**
     * Its int fields are implicitly public static final, so they read as plain constants such as
     * DmcMessage.ErrorCode.CODE_10011.
     */
    public @interface ErrorCode {
        int CODE_10011 = 10011;
        int CODE_10034 = 10034;
        int CODE_15000 = 15000;
        int CODE_90001 = 90001;
        int CODE_991001 = 991001;
        int CODE_90000 = 90000;
        int CODE_990005 = 990005;
        int CODE_16000 = 16000;
        int CODE_991002 = 991002;
        int CODE_10061 = 10061;
    }

    private static final String LOG_PREFIX = "DmcMsg -> ";
    public Integer id;
    public String msgId;
    public String msgType;
    public Integer businessId;
    public Integer expireTime;
    public String level;
    public String media;
    public T msgBody;

    public DmcMessage(UnifyReq req, DmcMessageHandler<T> handler) throws JsonParseException {
        this.id = req.id;
        this.msgId = req.msg_id;
        this.msgType = req.msg_type;
        this.businessId = req.business_id;
        this.expireTime = req.expire_time;
        this.level = req.level;
        this.media = req.media;

        // A Gson parse failure propagates as JsonParseException, so no object is returned; a null
        // msg_body yields a null msgBody.
        msgBody = new Gson().fromJson(req.msg_body, TypeResolver.resolveType(handler));
    }

    public DmcMessage(JSONObject jsonObject, DmcMessageHandler<T> handler) throws JsonParseException {
        this.id = UnifyReq.DEFAULT_ID;
        this.msgId = "";
        this.msgType = "";
        this.businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        this.expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        this.level = "";
        this.media = "";

        // The JSONObject is serialized back to text with toString() because Gson parses strings
        // here, not org.json objects.
        msgBody = new Gson().fromJson(jsonObject.toString(), TypeResolver.resolveType(handler));
    }

}
