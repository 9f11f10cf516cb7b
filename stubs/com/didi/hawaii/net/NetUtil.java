// Stand-in for the navigation engine's blocking HTTP helper (outside code), over OkHttp.
package com.didi.hawaii.net;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType octetStream = MediaType.get("application/octet-stream");

    private NetUtil() {
    }

    public static class NetResponse {
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws Exception {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static NetResponse doPost(String url, byte[] body) throws Exception {
        byte[] content = body == null ? new byte[0] : body;
        return execute(new Request.Builder().url(url).post(RequestBody.create(content, octetStream)).build());
    }

    /** Null when the server gives no answer (an error status); transport failures throw. */
    private static NetResponse execute(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            NetResponse result = new NetResponse();
            result.bytResponse = response.body().bytes();
            return result;
        }
    }
}
