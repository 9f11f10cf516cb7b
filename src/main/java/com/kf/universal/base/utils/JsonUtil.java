/*
 * Parses JSON with one shared Gson; any runtime parse failure, such as malformed text or a
 * mismatched type, becomes null.
 */
package com.kf.universal.base.utils;

import com.google.gson.Gson;

/**
 * JSON for the pay SDK.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The object that the JSON holds, or null when it can't be read as one. */
    public static <T> T objectFromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
