package com.base.common.arch.http.request;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One request being built. Every setter returns the request's own type R, so the chains keep
 * GetRequest/PostRequest members. The address is url when given, else baseUrl + path (path
 * alone without a base). With cache on, an earlier answer to the same request reaches onCache
 * first.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String path;
    protected String baseUrl;
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected boolean cache;

    protected BaseRequest(String path, boolean cache) {
        this.path = path;
        this.cache = cache;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    public R url(String url) {
        this.url = url;
        return self();
    }

    public R addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return self();
    }

    public R addParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public R setCache(boolean cache) {
        this.cache = cache;
        return self();
    }

    /**
     * Sends the request in the background; the answer reaches the callback on the main thread.
     */
    public <T> void request(ACallback<T> callback) {
        Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            HttpRequestManager.fail(callback, HttpRequestManager.ERROR_NETWORK, e.getMessage());
            return;
        }
        HttpRequestManager.send(request, cache ? request.url() + " " + params + " " + content() : null, callback);
    }

    public <T> void execute(ACallback<T> callback) {
        request(callback);
    }

    protected HttpUrl httpUrl() {
        return HttpUrl.get(url != null ? url : baseUrl == null ? path : baseUrl + path);
    }

    protected String content() {
        return "";
    }

    protected abstract Request build();

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }
}
