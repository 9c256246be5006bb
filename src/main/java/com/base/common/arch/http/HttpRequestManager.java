package com.base.common.arch.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.base.common.arch.ArchSourceManager;
import com.base.common.arch.GsonUtil;
import com.base.common.arch.cache.CacheManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.request.GetRequest;
import com.base.common.arch.http.request.PostRequest;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's client to its servers, on OkHttp. A request's answer is parsed with Gson into the
 * callback's type argument (String gets the raw body) and delivered on the main thread. The
 * boolean of get/post is the request's cache setting.
 */
public class HttpRequestManager {

    /**
     * System property read in one place, the client's interceptor: when set to an address
     * (http://host:port), every request goes there instead of the host the code names, keeping
     * path and query. The stub server (stubs/server) sets it for runs and tests.
     */
    public static final String SERVER = "app.server";

    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;

    /**
     * While true, callers such as the statistics queue their requests instead of sending them.
     */
    public static volatile boolean requestPaused;

    private static final CacheManager<String> cache = new CacheManager.Builder("http").build();
    private static OkHttpClient client;
    private static String userAgent;

    public static GetRequest get(String path) {
        return new GetRequest(path, true);
    }

    public static GetRequest get(String path, boolean cache) {
        return new GetRequest(path, cache);
    }

    public static GetRequest newGetRequest(String path) {
        return get(path);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path, true);
    }

    public static PostRequest post(String path, boolean cache) {
        return new PostRequest(path, cache);
    }

    public static boolean isRequestPaused() {
        return requestPaused;
    }

    public static synchronized String getUserAgent() {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(ArchSourceManager.getApplication());
            } catch (RuntimeException e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String server = System.getProperty(SERVER);
                if (!TextUtils.isEmpty(server)) {
                    HttpUrl to = HttpUrl.get(server);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return client;
    }

    /**
     * Sends the request; with a cacheKey, an earlier answer under that key reaches onCache first
     * and a new answer is kept under it.
     */
    public static <T> void send(Request request, final String cacheKey, final ACallback<T> callback) {
        Type superclass = callback.getClass().getGenericSuperclass();
        final Type type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        final String cached = cacheKey == null ? null : cache.get(cacheKey);
        if (cached != null) {
            final T data = parse(cached, type);
            main(() -> callback.onCache(data));
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERROR_NETWORK, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                }
                if (!response.isSuccessful()) {
                    fail(callback, response.code(), body.isEmpty() ? response.message() : body);
                    return;
                }
                final T data;
                try {
                    data = parse(body, type);
                } catch (RuntimeException e) {
                    fail(callback, ERROR_PARSE, String.valueOf(e.getMessage()));
                    return;
                }
                if (cacheKey != null) {
                    cache.put(cacheKey, body);
                }
                main(() -> callback.onSuccess(data));
            }
        });
    }

    public static void fail(final ACallback<?> callback, final int code, final String msg) {
        main(() -> callback.onFail(code, msg));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Type type) {
        return String.class.equals(type) ? (T) body : (T) GsonUtil.getGson().fromJson(body, type);
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
