/*
 * Sends form requests through one shared RPC client and turns each reply into calls on a caller's
 * callback. It is a single process-wide instance, and init must run before any request method,
 * because the context, the config and the client are all set there and every request path uses
 * them. Each request merges the configured common headers with the per-call headers and tags the
 * request with its URL. It then enqueues the request and routes the result through
 * parseJsonResponse, parseResponse or dispatchError, with string error codes: "6" for transport
 * failures, "-10" for the configured back_req_msg failure, "-2" for a non-200 status and "-3" for
 * an unreadable body. downloadFile instead streams the body into a file under the external cache
 * directory and reports percentage progress.
 */
package com.didi.payment.base.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.R;
import com.didi.payment.base.track.PayTracker;
import com.didi.payment.base.utils.ConfigUtils;
import com.didi.payment.base.utils.PayLogUtils;
import com.didi.payment.base.net.DownloadCallback;
import com.didi.payment.base.net.HttpCallback;
import com.didi.payment.base.net.HttpConfig;
import com.didi.payment.base.net.HttpError;
import com.didi.payment.base.net.HttpLogInterceptor;
import com.didi.payment.base.net.IHttpManager;
import com.didichuxing.foundation.codec.StringDeserializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpManager implements IHttpManager {

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even when several threads call getInstance at
     * the same time.
     */
    private static class SingletonHolder{
        private final static HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private HttpManager(){

    }

    /**
     * Holds the application context rather than the context passed to init. It is used later for
     * error-message resources and for the download cache directory.
     */
    private Context context;

    private HttpConfig config;

    /**
     * Stays null until init runs, so any request method called before init fails with a
     * NullPointerException here or on config.
     */
    private RpcClient<HttpRpcRequest, HttpRpcResponse> client;

    @Override
    public void init(Context context, HttpConfig config) {
        this.config = config;
        this.context = context.getApplicationContext();

        // Interceptors are added in this order: the default one, the configured pre-interceptor,
        // logging, then the configured post-interceptor. The cast requires the "https" client from
        // the factory to be an HttpRpcClient, or a ClassCastException is thrown.
        client = ((HttpRpcClient) new RpcClientFactory(context).getRpcClient("https"))
                .newBuilder()
                .addInterceptor(HttpHelper.getDefaultInterceptor())
                .addInterceptor(config.preInterceptor)
                .addInterceptor(new HttpLogInterceptor())
                .addInterceptor(config.postInterceptor)
                .setConnectTimeout(config.connectTimeout)
                .setReadTimeout(config.readTimeout)
                .build();
    }

    @Override
    public void postForm(String url, Map<String, String> headers, Map<String, Object> params, final HttpCallback cb) {
        // Common headers go in first and per-call headers second, so a per-call value replaces a
        // common one with the same key. For example, common {"lang":"en"} plus per-call
        // {"lang":"zh"} sends "zh". A fresh map is used, so neither input map is changed.
        Map<String, String> allHeaders = new HashMap<>();
        if (config.commonHeaders != null && !config.commonHeaders.isEmpty()) {
            allHeaders.putAll(config.commonHeaders);
        }
        if (null != headers && !headers.isEmpty()) {
            allHeaders.putAll(headers);
        }

        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setUrl(url)
                .setHeaders(HttpHelper.toHeaders(allHeaders))
                .post(HttpHelper.createFormBody(url, params))
                .tag(url)
                .build();

        // enqueue returns without waiting; cb is reached only later, through this callback's
        // onSuccess or onFailure.
        client.newRpc(request)
                .enqueue(new Rpc.Callback() {
                    @Override
                    public void onFailure(Object failedRequest, IOException e) {
                        handleFailure((HttpRpcRequest) failedRequest, e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((HttpRpcResponse) response);
                    }

                    public void handleSuccess(HttpRpcResponse response) {
                        parseJsonResponse(response,cb);
                    }

                    public void handleFailure(HttpRpcRequest failedRequest, IOException e) {
                        // a failure whose message equals the configured back_req_msg is reported as "-10"
                        if(null != e && !TextUtils.isEmpty(e.getMessage())
                                && ConfigUtils.getParam("cashier_common_config", "back_req_msg", "").equals(e.getMessage())){
                            dispatchError(new HttpError("-10", e.getMessage()), cb);
                        }else{
                            // Every other failure, including a null exception or one with an empty
                            // message, becomes code "6" with the localized network-error text.
                            dispatchError(new HttpError("6", context.getResources().getString(R.string.pay_base_network_error)), cb);
                        }
                    }
                });
    }

    /**
     * Same header merging as postForm, but a success is handed to parseResponse, so cb gets the
     * raw body through onStringResponse. Every transport failure is reported as "6", with no
     * back_req_msg check.
     */
    @Override
    public void getForm(String url, Map<String, String> headers, Map<String, Object> params, final HttpCallback cb) {
        Map<String, String> allHeaders = new HashMap<>();
        if (config.commonHeaders != null && !config.commonHeaders.isEmpty()) {
            allHeaders.putAll(config.commonHeaders);
        }
        if (null != headers && !headers.isEmpty()) {
            allHeaders.putAll(headers);
        }

        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setUrl(url)
                .setHeaders(HttpHelper.toHeaders(allHeaders))
                .post(HttpHelper.createFormBody(url, params))
                .tag(url)
                .build();
        client.newRpc(request)
                .enqueue(new Rpc.Callback() {
                    @Override
                    public void onFailure(Object failedRequest, IOException e) {
                        handleFailure((HttpRpcRequest) failedRequest, e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((HttpRpcResponse) response);
                    }

                    public void handleSuccess(HttpRpcResponse response) {
                        parseResponse(response, cb);
                    }

                    public void handleFailure(HttpRpcRequest failedRequest, IOException e) {
                        dispatchError(new HttpError("6", context.getResources().getString(R.string.pay_base_network_error)), cb);
                    }
                });
    }

    /**
     * Executes the request without dynamic headers
     *
     * @param url               The url for request
     * @param headers
     * @param params            The request parameters
     * @param cb                Response callback
     */
    @Override
    public void getRequest(String url, Map<String, String> headers, Map<String, Object> params,
                           final HttpCallback cb) {
        // Delegates with null dynamic headers, so only the merged static headers and the form body
        // shape the request.
        requestWithHeaders(url, headers, params, null, cb);
    }

    @Override
    public void requestWithHeaders(String url, Map<String, String> headers,
                                   Map<String, Object> params, Map<String, Object> dynamicHeaders,
                                   final HttpCallback cb){
        Map<String, String> allHeaders = new HashMap<>();
        if (config.commonHeaders != null && !config.commonHeaders.isEmpty()) {
            allHeaders.putAll(config.commonHeaders);
        }
        if (null != headers && !headers.isEmpty()) {
            allHeaders.putAll(headers);
        }

        // The dynamic headers travel through postWithHeaders together with the form body,
        // separately from the merged static headers set just above.
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setUrl(url)
                .setHeaders(HttpHelper.toHeaders(allHeaders))
                .postWithHeaders(HttpHelper.createFormBody(url, params),
                        HttpHelper.toDynamicHeaders(dynamicHeaders))
                .tag(url)
                .build();
        client.newRpc(request)
                .enqueue(new Rpc.Callback() {
                    @Override
                    public void onFailure(Object failedRequest, IOException e) {
                        handleFailure((HttpRpcRequest) failedRequest, e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((HttpRpcResponse) response);
                    }

                    public void handleSuccess(HttpRpcResponse response) {
                        parseJsonResponse(response,cb);
                    }

                    public void handleFailure(HttpRpcRequest failedRequest, IOException e) {
                        // Unlike postForm, there is no back_req_msg check here; every transport
                        // failure is code "6".
                        dispatchError(new HttpError("6", context.getResources().getString(R.string.pay_base_network_error)), cb);
                    }
                });
    }

    @Override
    public void downloadFile(String url, final String fileName, final DownloadCallback callback) {

        // Only the configured common headers are sent, and no body is set.
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setHeaders(HttpHelper.toHeaders(config.commonHeaders))
                .setUrl(url)
                .tag(url)
                .build();
        client.newRpc(request)
                .enqueue(new Rpc.Callback() {
                    @Override
                    public void onFailure(Object failedRequest, IOException e) {
                        handleFailure((HttpRpcRequest) failedRequest, e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((HttpRpcResponse) response);
                    }

                    public void handleSuccess(HttpRpcResponse response) {
                        // With no callback, the response body is never read and nothing is
                        // written. A status other than 200 is a failure and writes nothing.
                        if (callback != null) {
                            if (response.getStatus() != 200) {
                                callback.onFailure();
                                return;
                            }
                            InputStream is = null;
                            // The body is copied in chunks of at most 1024 bytes per read.
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                is = response.getEntity().getContent();
                                long total = response.getEntity().getContentLength();
                                // The file is named relative to the external cache directory. If
                                // it already exists, the FileOutputStream below truncates it, so a
                                // repeated download replaces the old contents.
                                File file = new File(context.getExternalCacheDir(), fileName);
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                fos = new FileOutputStream(file);
                                long sum = 0;
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    // Progress is a percentage of the reported length. For
                                    // example, 512 of 2048 bytes gives 25, and 2048 of 2048 gives
                                    // 100. With no length known (-1) or a zero length, no
                                    // progress is reported.
                                    if (total > 0) {
                                        // Several chunks can yield the same percentage. For a
                                        // 1,000,000-byte body, each 1024-byte chunk adds about
                                        // 0.1, so a value such as 5 is reported about ten times in
                                        // a row.
                                        int progress = (int) (sum * 1.0f / total * 100);
                                        callback.onProgress(progress);
                                    }
                                }
                                // Flushing happens before onSuccess, so the written bytes have
                                // been pushed to the stream before the caller is told. The streams
                                // are closed only afterwards, in finally.
                                fos.flush();
                                // the file download was successful.
                                callback.onSuccess();
                            } catch (Exception e) {
                                // Any exception lands here, including one thrown by
                                // callback.onProgress or callback.onSuccess, and it is reported as
                                // onFailure.
                                e.printStackTrace();
                                callback.onFailure();
                            } finally {
                                // Both streams are closed whether the copy succeeded or not. A
                                // failure while closing also reports onFailure.
                                try {
                                    if (is != null)
                                        is.close();
                                    if (fos != null)
                                        fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            }
                        }
                    }

                    public void handleFailure(HttpRpcRequest failedRequest, IOException e) {
                        // Transport failures carry no error detail to the download callback; a
                        // null callback is skipped, as on the success path.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Parse response body as JSON
     *
     *
     * @param response
     * @param callback
     */
    private void parseJsonResponse(HttpRpcResponse response,HttpCallback callback) {
        // With no callback or no response, nothing is reported at all.
        if (null == callback || null == response) {
            return;
        }
        // request failed
        if (response.getStatus() != 200) {
            // Any status other than 200, such as 404 or 500, becomes code "-2" without reading the
            // body.
            dispatchError(new HttpError("-2", context.getResources().getString(R.string.pay_base_network_error)), callback);
        } else {
            // parse response body
            JSONObject result;
            try {
                InputStream is = response.getEntity().getContent();
                // The whole body is read into one string before parsing. A body that is empty or
                // is not a JSON object, for example the array "[1]", makes the JSONObject
                // constructor throw, and that ends up as code "-3".
                String responseString = new StringDeserializer().deserialize(is);
                result = new JSONObject(responseString);
            } catch (Exception e) {
                PayLogUtils.error("PayBase", "HttpManager", "parse response failed", e);

                // The tracking event records the request URL, or an empty string when the response
                // carries no request.
                PayTracker
                        .getInstance()
                        .newEvent("RESPONSE_DATA_ERROR", "parse response failed", null)
                        .addParam("url", response.getRequest() == null ? "" : response.getRequest().getUrl())
                        .setLevel(0)
                        .setThrowable(e)
                        .send();
                // Unlike "-2" and "6", code "-3" carries a null message.
                dispatchError(new HttpError("-3", null), callback);
                return;
            }
            // Outside the try, so an exception thrown by the callback is not taken for a parse
            // failure.
            callback.onJsonResponse(result);
        }
    }

    /**
     * Uses the same status handling as parseJsonResponse but does no JSON parsing. Only a failure
     * to read the body gives "-3", and any 200 body, even an empty one, reaches onStringResponse.
     */
    private void parseResponse(HttpRpcResponse response, HttpCallback callback) {
        if (null == callback || null == response) {
            return;
        }
        // request failed
        if (response.getStatus() != 200) {
            dispatchError(new HttpError("-2", context.getResources().getString(R.string.pay_base_network_error)), callback);
        } else {
            // parse response body
            String responseString;
            try {
                InputStream is = response.getEntity().getContent();
                responseString = new StringDeserializer().deserialize(is);
            } catch (Exception e) {
                PayLogUtils.error("PayBase", "HttpManager", "parse response failed", e);

                PayTracker
                        .getInstance()
                        .newEvent("RESPONSE_DATA_ERROR", "parse response failed", null)
                        .addParam("url", response.getRequest() == null ? "" : response.getRequest().getUrl())
                        .setLevel(0)
                        .setThrowable(e)
                        .send();
                dispatchError(new HttpError("-3", null), callback);
                return;
            }
            // Called outside the try, so an exception thrown by the callback is not reported as
            // "-3".
            callback.onStringResponse(responseString);
        }
    }

    /**
     * Passes the error to the callback
     *
     * @param error    HttpError instance
     * @param callback
     */
    private void dispatchError(HttpError error, HttpCallback callback) {
        // Every error path in this class funnels through here; a null callback or a null error is
        // dropped without notice.
        if (null != callback && null != error) {
            callback.onError(error);
        }
    }

}
