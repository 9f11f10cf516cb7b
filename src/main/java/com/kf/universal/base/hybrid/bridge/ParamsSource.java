/*
 * Supplies a parameter map and a name, both resolved from a Context.
 */
package com.kf.universal.base.hybrid.bridge;

import android.content.Context;

import java.util.HashMap;

/**
 * Params Source
 */
public interface ParamsSource {
    HashMap<String, Object> getParams(Context ctx);

    String getParamsName(Context ctx);
}
