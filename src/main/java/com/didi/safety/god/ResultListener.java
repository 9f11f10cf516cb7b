/*
 * Implementers get a result through one of two overloads: a JSON object, or a string passed as a
 * url.
 */
package com.didi.safety.god;

import org.json.JSONObject;

/**
 * 结果回调，以 JSON 或字符串形式返回
 */

public interface ResultListener {
    void onResult(JSONObject jsonObject);
    void onResult(String url);
}
