/*
 * Builds an OkHttp GET by adding each entry of the inherited params map to the query of the URL
 * from httpUrl(); the request sets no body and no headers.
 */
package com.base.common.arch.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET: the params go into the query.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String path, boolean cache) {
        super(path, cache);
    }

    @Override
    protected Request build() {
        HttpUrl.Builder url = httpUrl().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url.build()).build();
    }
}
