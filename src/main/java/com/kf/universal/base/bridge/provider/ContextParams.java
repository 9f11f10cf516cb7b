/*
 * Host hook giving the common request params and the token, each read against a Context.
 */
package com.kf.universal.base.bridge.provider;

import android.content.Context;

import java.util.HashMap;

/**
 * Gives the params that every pay request carries, and the user's token.
 */
public interface ContextParams {
    HashMap<String, Object> getParams(Context context);

    String getToken(Context context);
}
