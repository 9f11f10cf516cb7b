/*
 * Wraps a caller's ContextParams so every map it returns includes a token entry, and stores that
 * wrapper in ProviderHolder. register puts a ParamsProvider in CommonParamsHolder instead. Each
 * holder keeps only the latest value.
 */
package com.kf.universal.base.bridge;

import android.content.Context;

import com.kf.universal.base.bridge.provider.ContextParams;
import com.kf.universal.base.hybrid.bridge.ParamsProvider;
import com.kf.universal.base.holder.CommonParamsHolder;
import com.kf.universal.base.holder.ProviderHolder;
import com.kf.universal.base.instance.InstanceCache;

import java.util.HashMap;

public class CommonParams {
    private CommonParams() {
    }

    /**
     * The constructor is private, so callers get the object through InstanceCache.
     */
    public static CommonParams getInstance() {
        return InstanceCache.getInstance(CommonParams.class);
    }

    /**
     * 注入通用参数提供者，返回的参数总是带有 token
     */
    public void addProvider(ContextParams provider) {
        // putAll runs after the token is stored, so a provider map with its own token key
        // overrides getToken's value; with a null provider the map holds only the token, from the
        // empty-string branch below.
        ProviderHolder.setProvider(new ContextParams() {
            @Override
            public HashMap<String, Object> getParams(Context context) {
                HashMap<String, Object> params = new HashMap<>();
                String token = getToken(context);
                params.put("token", token);
                HashMap<String, Object> paramsProvided = provider == null ? null : provider.getParams(context);
                if (paramsProvided != null) {
                    params.putAll(paramsProvided);
                }
                return params;
            }

            @Override
            public String getToken(Context context) {
                return provider == null ? "" : provider.getToken(context);
            }
        });
    }

    /**
     * 注册通用参数提供者
     */
    public void register(ParamsProvider provider) {
        CommonParamsHolder.setCommonParams(provider);
    }
}
