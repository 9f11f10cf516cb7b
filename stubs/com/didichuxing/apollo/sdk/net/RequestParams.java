// Stand-in for the remote toggle SDK (outside code): the params of one toggle fetch.
package com.didichuxing.apollo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Map<String, Object> hundredeightslvmrghc() {
        return params;
    }
}
