/*
 * Sends asynchronous HTTP requests through one shared OkHttp client and reports each outcome to an
 * ACallback, either as the response body text or as an error code and message. get puts the map
 * entries into the query string, postJson sends them as a JSON body, and postForm sends them
 * form-encoded with its own User-Agent header. Each method builds and enqueues its call while
 * holding the monitor of the single instance, then returns at once; the callbacks run later on
 * OkHttp's threads, outside that lock. All three use the same error codes: -1 for transport
 * failures and caught exceptions, -2 for a canceled call, otherwise the HTTP status.
 */
package com.raldaro.stats.lite.core;

import com.base.common.arch.http.HttpRequestManager;
import com.raldaro.stats.lite.stats.ParamField;
import com.raldaro.stats.lite.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OkHttpClientManager {

    /**
     * Public and non-final, so any code holding the instance can swap the client that later calls
     * use; it is set once in the constructor.
     */
    public OkHttpClient httpClient;
    public static final String TAG = "OkHttpClientManager";

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does once, on the first getInstance call.
     */
    private static class OkHttpClientManagerHolder {
        public static OkHttpClientManager INSTANCE = new OkHttpClientManager();

        public static OkHttpClientManager getInstance() {
            return INSTANCE;
        }
    }

    public static OkHttpClientManager getInstance() {
        return OkHttpClientManagerHolder.getInstance();
    }

    private OkHttpClientManager() {
        // newBuilder starts from the shared client's configuration and keeps its other settings;
        // only the timeouts change here, 1000 ms to connect and 10000 ms to read.
        httpClient = HttpRequestManager.getClient().newBuilder()
                .connectTimeout(1000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Appends every entry of params to url as a query parameter and sends a GET; params must not
     * be null, since its entry set is iterated. Values become text by string concatenation, so a
     * null value is sent as the text null, and {id=7} yields ?id=7, in the map's iteration order.
     */
    public void get(String url, final Map<String, Object> params, final ACallback callback) {
        // Locks the singleton, the same monitor postJson's synchronized modifier uses; only
        // building and enqueuing are serialized, not the network exchange.
        synchronized (OkHttpClientManager.this) {
            // Used only for the log line below.
            JSONObject jsonParam = new JSONObject(params);

            final Request.Builder builder = new Request.Builder();
            // Building a first Request parses url into an HttpUrl, and this throws if url is
            // malformed; the HttpUrl's builder then collects the parameters.
            Request request = builder.url(url).build();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, Object> stringEntry : params.entrySet()) {
                String k = stringEntry.getKey();
                Object v = stringEntry.getValue();
                urlBuilder.addQueryParameter(k, "" + v);
            }
            // Tags the request with the id of the calling thread.
            builder.tag(Long.valueOf(Thread.currentThread().getId()));
            // Replaces the plain url on the same builder, so the call built below carries the
            // query string.
            builder.url(urlBuilder.build());

            final Request finalRequest = request;
            LogUtil.info(TAG, "get: <---------------------------------");
            LogUtil.info(TAG, "get: |   request id   = " + finalRequest.tag());
            LogUtil.info(TAG, "get: |   url   = " + finalRequest.url());
            LogUtil.info(TAG, "get: |   params      = " + jsonParam);
            LogUtil.info(TAG, "get: --------------------------------->");
            // The call comes from builder, not from the request built earlier, so it has both the
            // tag and the parameters.
            Call call = httpClient.newCall(builder.build());
            // enqueue returns at once; onFailure or onResponse later runs on an OkHttp thread.
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // With no callback, a transport failure is dropped without any logging.
                    if (callback == null) {
                        return;
                    }
                    // String.valueOf(e) includes the exception's class name as well as its
                    // message, while the post methods pass only the message.
                    callback.onError(-1, String.valueOf(e));
                    LogUtil.error(TAG, "get: <---------------------------------");
                    LogUtil.info(TAG, "get: |   request id   = " + finalRequest.tag());
                    LogUtil.error(TAG, "get: |   url   = " + finalRequest.url());
                    LogUtil.error(TAG, "get: |   report failed  code = " + -1);
                    LogUtil.error(TAG, "get: |   report failed  message = " + e.getMessage());
                    LogUtil.error(TAG, "get: --------------------------------->");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = "";
                    ResponseBody body = null;
                    try {
                        // A call canceled before this point is reported as -2 and its body is
                        // never read.
                        if (call.isCanceled()) {
                            if (callback != null)
                                callback.onError(-2, "canceled");
                            LogUtil.error(TAG, "get: <---------------------------------");
                            LogUtil.error(TAG, "get: |   request id   = " + finalRequest.tag());
                            LogUtil.error(TAG, "get: |   " + finalRequest.url() + "is cancel");
                            LogUtil.error(TAG, "get: --------------------------------->");
                            return;
                        }

                        // Kept in a local so the finally block can close it on the success,
                        // HTTP-error and exception paths.
                        body = response.body();
                        if (response.isSuccessful()) {
                            // With no callback, or when response.body() is null, nothing is read and
                            // no callback method runs at all.
                            if (callback != null && response.body() != null) {

                                // The whole body is read on this callback thread before onSuccess
                                // runs; the callback is raw, so the String is passed whatever type
                                // parameter the caller declared.
                                result = readStream(response.body().byteStream());
                                callback.onSuccess(result);

                                LogUtil.info(TAG, "get: <---------------------------------");
                                LogUtil.info(TAG, "get: |   request id   = " + finalRequest.tag());
                                LogUtil.info(TAG, "get: |   report success");
                                LogUtil.info(TAG, "get: --------------------------------->");
                            }
                        } else {
                            if (callback != null) {
                                // The response's code() and message() are passed on unchanged as code and
                                // message; this branch logs only when a callback is present.
                                callback.onError(response.code(), response.message());
                                LogUtil.error(TAG, "get: <---------------------------------");
                                LogUtil.error(TAG, "get: |   request id   = " + finalRequest.tag());
                                LogUtil.error(TAG, "get: |   url   = " + finalRequest.url());
                                LogUtil.error(TAG, "get: |   report failed  code= " + response.code());
                                LogUtil.error(TAG, "get: |   report failed  message= " + response.message());
                                LogUtil.error(TAG, "get: --------------------------------->");
                            }
                        }

                    } catch (Throwable throwable) {
                        // Any throwable raised in the try, including one thrown by the callback's
                        // own onSuccess or onError, ends up here, so a callback can receive
                        // onError(-1, "error") after onSuccess has already run.
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onError(-1, "error");
                        }
                        LogUtil.error(TAG, "get: <---------------------------------");
                        LogUtil.error(TAG, "get: |   request id   = " + finalRequest.tag());
                        LogUtil.error(TAG, "get: |   crash exception " + throwable.getMessage());
                        LogUtil.error(TAG, "get: --------------------------------->");
                    } finally {
                        // Closing the body releases its connection; readStream itself does not
                        // close the stream.
                        if (body != null) {
                            body.close();
                        }
                    }
                }
            });
        }
    }

    /**
     * Serializes params as one JSON object and posts it; a map {a=1} yields the body {"a":1}. The
     * synchronized modifier locks the same instance monitor that get and postForm lock explicitly.
     */
    public synchronized void postJson(String url, final Map<String, Object> params, final ACallback callback) {
        JSONObject jsonParam = new JSONObject(params);
        // The utf-8 charset in the media type makes OkHttp encode the string as UTF-8 and sets the
        // Content-Type header.
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonParam.toString());
        // The tag is the calling thread's id, which the log lines print as the request id.
        final Request request = new Request.Builder()
                .url(url)
                .tag(Long.valueOf(Thread.currentThread().getId()))
                .post(requestBody)
                .build();

        LogUtil.info(TAG, "postJson: <---------------------------------");
        LogUtil.info(TAG, "postJson: |   request id   = " + request.tag());
        LogUtil.info(TAG, "postJson: |   url   = " + request.url());
        LogUtil.info(TAG, "postJson: |   params      = " + jsonParam);
        LogUtil.info(TAG, "postJson: --------------------------------->");
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As in get, a failure without a callback is neither reported nor logged.
                if (callback == null) {
                    return;
                }
                // String.valueOf turns a missing message into the text null instead of passing
                // null to the callback.
                callback.onError(-1, String.valueOf(e.getMessage()));

                LogUtil.error(TAG, "postJson: <---------------------------------");
                LogUtil.error(TAG, "postJson: |   request id   = " + request.tag());
                LogUtil.error(TAG, "postJson: |   url   = " + request.url());
                LogUtil.error(TAG, "postJson: |   report failed  code = " + -1);
                LogUtil.error(TAG, "postJson: |   report failed  message = " + e.getMessage());
                LogUtil.error(TAG, "postJson: --------------------------------->");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = "";
                ResponseBody body = null;
                try {
                    // Same cancel handling as in get: code -2, body left unread.
                    if (call.isCanceled()) {
                        if (callback != null)
                            callback.onError(-2, "canceled");
                        LogUtil.error(TAG, "postJson: <---------------------------------");
                        LogUtil.error(TAG, "postJson: |   request id   = " + request.tag());
                        LogUtil.error(TAG, "postJson: |   " + request.url() + "is cancel");
                        LogUtil.error(TAG, "postJson: --------------------------------->");
                        return;
                    }

                    body = response.body();
                    if (response.isSuccessful()) {
                        if (callback != null && response.body() != null) {

                            // The entire body is read on the OkHttp thread before onSuccess is
                            // called.
                            result = readStream(response.body().byteStream());
                            callback.onSuccess(result);

                            LogUtil.error(TAG, "postJson: <---------------------------------");
                            LogUtil.info(TAG, "postJson: |   request id   = " + request.tag());
                            LogUtil.info(TAG, "postJson: |   report success");
                            LogUtil.error(TAG, "postJson: --------------------------------->");
                        }
                    } else {
                        if (callback != null) {
                            // The HTTP status, for example 404, and its reason phrase go to the
                            // callback unchanged.
                            callback.onError(response.code(), response.message());

                            LogUtil.error(TAG, "postJson: <---------------------------------");
                            LogUtil.error(TAG, "postJson: |   url   = " + request.url());
                            LogUtil.error(TAG, "postJson: |   report failed  code= " + response.code());
                            LogUtil.error(TAG, "postJson: |   report failed  message= " + response.message());
                            LogUtil.error(TAG, "postJson: --------------------------------->");
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(-1, "error");
                    }
                    LogUtil.error(TAG, "postJson: <---------------------------------");
                    LogUtil.info(TAG, "postJson: |   request id   = " + request.tag());
                    LogUtil.error(TAG, "postJson: |   crash exception " + e.getMessage());
                    LogUtil.error(TAG, "postJson: --------------------------------->");
                } finally {
                    // Runs after every branch except the early cancel return, where body was never
                    // assigned.
                    if (body != null) {
                        body.close();
                    }
                }
            }
        });
    }

    /**
     * Sends every entry as a form field, with the value made into text by concatenation, posted as
     * application/x-www-form-urlencoded; {a=1, b=null} gives a=1&b=null. params must not be null.
     */
    public void postForm(String url, final Map<String, Object> params, final ACallback callback) {
        // Same lock as get and postJson, held only while the call is built and enqueued.
        synchronized (OkHttpClientManager.this) {
            // Used only for the log line below.
            JSONObject jsonParam = new JSONObject(params);
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, Object> stringEntry : params.entrySet()) {
                String key = stringEntry.getKey();
                Object value = stringEntry.getValue();
                formBuilder.add(key, "" + value);
            }
            FormBody formBody = formBuilder.build();
            // Its result is sent as the User-Agent value below.
            String rawDeviceInfo = ParamField.getNetwork();

            // The User-Agent header of this request is set to the value of ParamField.getNetwork
            // rather than left to the client's default.
            final Request request = new Request.Builder()
                    .url(url)
                    .tag(Long.valueOf(Thread.currentThread().getId()))
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", rawDeviceInfo)
                    .post(formBody)
                    .build();

            LogUtil.info(TAG, "postForm: <---------------------------------");
            LogUtil.info(TAG, "postForm: |   request id   = " + request.tag());
            LogUtil.info(TAG, "postForm: |   url   = " + request.url());
            LogUtil.info(TAG, "postForm: |   params      = " + jsonParam);
            LogUtil.info(TAG, "postForm: --------------------------------->");
            Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // No callback means the failure is not logged either.
                    if (callback == null) {
                        return;
                    }
                    // Only the exception message is passed, turned into the text null when absent.
                    callback.onError(-1, String.valueOf(e.getMessage()));
                    LogUtil.error(TAG, "postForm: <---------------------------------");
                    LogUtil.error(TAG, "postForm: |   request id   = " + request.tag());
                    LogUtil.error(TAG, "postForm: |   url   = " + request.url());
                    LogUtil.error(TAG, "postForm: |   report failed      = " + e.getMessage());
                    LogUtil.error(TAG, "postForm: --------------------------------->");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = "";
                    ResponseBody body = null;
                    try {
                        // Reported as -2 like the other methods, but only a single log line is
                        // written here.
                        if (call.isCanceled()) {
                            if (callback != null)
                                callback.onError(-2, "canceled");
                            LogUtil.error(TAG, "postForm: |" + request.url() + "is cancel");
                            return;
                        }

                        body = response.body();
                        if (response.isSuccessful()) {
                            // No read and no callback method run unless both a callback and a body
                            // are present; the body is still closed in finally.
                            if (callback != null && response.body() != null) {
                                result = readStream(response.body().byteStream());
                                callback.onSuccess(result);
                                LogUtil.info(TAG, "postForm: <---------------------------------");
                                LogUtil.info(TAG, "postForm: |   request id   = " + request.tag());
                                LogUtil.info(TAG, "postForm: |   report success");
                                LogUtil.info(TAG, "postForm: --------------------------------->");
                            }
                        } else {
                            if (callback != null) {
                                // Status code and reason phrase are forwarded unchanged.
                                callback.onError(response.code(), response.message());
                                LogUtil.error(TAG, "postForm: <---------------------------------");
                                LogUtil.error(TAG, "postForm: |   request id   = " + request.tag());
                                LogUtil.error(TAG, "postForm: |   url   = " + request.url());
                                LogUtil.error(TAG, "postForm: |   report failed  code= " + response.code());
                                LogUtil.error(TAG, "postForm: |   report failed  message= " + response.message());
                                LogUtil.error(TAG, "postForm: --------------------------------->");
                            }
                        }
                    } catch (Throwable e) {
                        // Also catches exceptions thrown from the callback's own methods, which
                        // then produce onError(-1, "error").
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(-1, "error");
                        }

                        LogUtil.error(TAG, "postForm: <---------------------------------");
                        LogUtil.error(TAG, "postForm: |   request id   = " + request.tag());
                        LogUtil.error(TAG, "postForm: |   crash exception " + e.getMessage());
                        LogUtil.error(TAG, "postForm: --------------------------------->");
                    } finally {
                        if (body != null) {
                            body.close();
                        }
                    }
                }
            });
        }
    }

    // Bytes are collected first and decoded once, so multi-byte characters are not split between reads
    public String readStream(InputStream inputStream) throws IOException {
        // Reads 4096-byte chunks until read returns -1, which marks the end of the stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // toString() decodes the collected bytes with the platform default charset, not with any
        // charset the response declares.
        return out.toString();
    }

    /**
     * Used only by postJson when it creates its request body.
     */
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Returns the same constant that every log line in this class uses as its tag.
     */
    public static String getTag() {
        return TAG;
    }
}
