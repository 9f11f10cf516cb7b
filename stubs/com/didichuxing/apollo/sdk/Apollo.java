// Stand-in for the remote toggle SDK (outside code). The toggle server can't be had: a fetch builds
// its request params through the handlers and logs them, then reads the toggles of the namespace
// from the local store, files/apollo/<namespace>.json, which a setting or a test fills:
// {"toggle_name": {"allow": true, "group": "...", "params": {"key": value}}}.
// A toggle absent from the store is off (or the caller's default) with no params.
package com.didichuxing.apollo.sdk;

import android.content.Context;
import android.util.AtomicFile;
import android.util.Log;

import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.net.RequestParams;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Apollo {
    private static final String TAG = "Apollo";
    private static Context context;
    private static String serverUrl;
    private static String namespace;
    private static final List<RequestHandler> handlers = new ArrayList<>();
    private static JSONObject toggles = new JSONObject();

    private Apollo() {
    }

    public static synchronized void init(Context context, String serverUrl, String namespace) {
        Apollo.context = context.getApplicationContext();
        Apollo.serverUrl = serverUrl;
        Apollo.namespace = namespace;
        handlers.clear();
    }

    public static synchronized void addRequestHandler(RequestHandler handler) {
        handlers.add(handler);
    }

    /** Fetches the namespace again; returns the names of the toggles whose value changed. */
    public static synchronized Set<String> refresh() {
        RequestParams params = new RequestParams();
        params.hundredeightslvmrghc().put("ns", namespace);
        for (RequestHandler handler : handlers) {
            handler.handleRequestParams(params);
        }
        Log.i(TAG, "fetch " + serverUrl + " " + params.hundredeightslvmrghc());
        JSONObject fetched = new JSONObject();
        File store = new File(context.getFilesDir(), "apollo/" + namespace + ".json");
        try {
            if (store.isFile()) {
                fetched = new JSONObject(new String(new AtomicFile(store).readFully(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.w(TAG, "bad toggle store " + store, e);
        }
        Set<String> changed = new HashSet<>();
        for (JSONObject side : new JSONObject[]{toggles, fetched}) {
            for (Iterator<String> it = side.keys(); it.hasNext(); ) {
                String name = it.next();
                if (!String.valueOf(toggles.opt(name)).equals(String.valueOf(fetched.opt(name)))) {
                    changed.add(name);
                }
            }
        }
        toggles = fetched;
        return changed;
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static synchronized Toggle getToggle(String name, boolean defaultAllow) {
        JSONObject toggle = name == null ? null : toggles.optJSONObject(name);
        if (toggle == null) {
            return new Toggle(defaultAllow, null, new JSONObject());
        }
        JSONObject params = toggle.optJSONObject("params");
        return new Toggle(toggle.optBoolean("allow"), toggle.optString("group", null),
                params == null ? new JSONObject() : params);
    }
}
