/*
 * Carries the details of one request between the request module and business code as a read-only
 * value. Callers fill a RequestInfo.Builder through chained setters, each of which stores one
 * value and returns the same builder, then call build(). build() hands the builder to a private
 * constructor that copies every field across. After that the object offers only getters, so its
 * fields cannot be reassigned, though the objects they point to stay shared with whoever supplied
 * them.
 */
package com.didi.ph.foundation.request;

import com.didi.ph.foundation.request.model.Callback;
import com.didi.ph.foundation.request.model.Client;
import com.didi.ph.foundation.request.model.Device;
import com.didi.ph.foundation.request.model.Listener;
import com.didi.ph.foundation.request.model.SdkConfig;
import com.didi.ph.foundation.request.model.Session;
import com.didichuxing.kop.core.tracking.Tracker;

import java.util.List;
import java.util.Map;

/**
 * 在请求模块与业务之间，传递的请求详情实体
 */
public class RequestInfo {

    private SdkConfig config;
    private Session session;
    private Device device;
    private Client client;
    private String appId;
    private String appVersion;
    private String sdkVersion;
    private String token;
    private String userId;
    private String deviceId;
    private String nonce;
    private long timestamp;
    private String extra;
    private Map<String, List<String>> headers;
    private Listener listener;
    private Callback callback;
    private Tracker tracker;

    /**
     * Reachable only through Builder.build(); it copies all 17 builder fields one for one without
     * checks, so any value never set stays null, or 0 for the timestamp.
     */
    private RequestInfo(Builder builder) {
        config = builder.config;
        session = builder.session;
        device = builder.device;
        client = builder.client;
        appId = builder.appId;
        appVersion = builder.appVersion;
        sdkVersion = builder.sdkVersion;
        token = builder.token;
        userId = builder.userId;
        deviceId = builder.deviceId;
        nonce = builder.nonce;
        timestamp = builder.timestamp;
        extra = builder.extra;
        // The map reference is kept as given rather than copied, so changes a caller makes to that
        // map after build() are visible through getHeaders().
        headers = builder.headers;
        listener = builder.listener;
        callback = builder.callback;
        tracker = builder.tracker;
    }

    /**
     * Callback and listener are separate fields, and each is null if the builder never received
     * it.
     */
    public Callback getCallback() {
        return callback;
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Returns the SdkConfig supplied through Builder.config(), or null if it was never set.
     */
    public SdkConfig getConfigHolder() {
        return config;
    }

    public Session getSession() {
        return session;
    }

    public Device getDevice() {
        return device;
    }

    public Client getClient() {
        return client;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * Zero when the builder's timestamp() was never called, since the long field defaults to 0.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getExtra() {
        return extra;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * Each setter overwrites its field, so calling one twice keeps only the last value; setters
     * may be called in any order before build().
     */
    public static class Builder {
        private SdkConfig config;
        private Session session;
        private Device device;
        private Client client;
        private String appId;
        private String appVersion;
        private String sdkVersion;
        private String token;
        private String userId;
        private String deviceId;
        private String nonce;
        private long timestamp;
        private String extra;
        private Map<String, List<String>> headers;
        private Listener listener;
        private Callback callback;
        private Tracker tracker;

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder config(SdkConfig config) {
            this.config = config;
            return this;
        }

        public Builder session(Session session) {
            this.session = session;
            return this;
        }

        public Builder device(Device device) {
            this.device = device;
            return this;
        }

        public Builder client(Client client) {
            this.client = client;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder tracker(Tracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * May be called repeatedly; each call makes a new RequestInfo from the builder's current
         * values, but referenced objects such as headers, listener and callback are shared between
         * those results.
         */
        public RequestInfo build(){
            return new RequestInfo(this);
        }
    }

}
