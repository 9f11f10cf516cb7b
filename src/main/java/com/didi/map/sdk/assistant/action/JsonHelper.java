/*
 * Parses JSON into the given class with a new Gson on every call.
 */
package com.didi.map.sdk.assistant.action;

import com.google.gson.Gson;

public class JsonHelper {
    public static <T> T fromJson(String json, Class<T> typeOfT) {
        return new Gson().fromJson(json, typeOfT);
    }
}
