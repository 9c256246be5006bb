/*
 * Builds an OkHttp POST from the inherited params map and an optional raw body. params(Map) adds
 * entries as text through addParam, and body() stores the content and media type. build() then
 * picks the form branch or the raw-body branch by whether content is null, so body() must be
 * called before build() for the raw branch to apply.
 */
package com.base.common.arch.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST: the params are sent as form fields, or, once a body is set, in the query beside it.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private String content;
    private MediaType mediaType;

    public PostRequest(String path, boolean cache) {
        super(path, cache);
    }

    public PostRequest params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // A null value becomes "" and any other goes through String.valueOf, e.g. the
                // Integer 5 becomes "5".
                addParam(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public PostRequest body(String content, MediaType mediaType) {
        this.content = content;
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected String content() {
        return content == null ? "" : content;
    }

    @Override
    protected Request build() {
        // A null content picks the url-encoded form branch, whether body() was never called or was
        // called with null.
        if (content == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return new Request.Builder().url(httpUrl()).post(form.build()).build();
        }
        HttpUrl.Builder url = httpUrl().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url.build()).post(RequestBody.create(mediaType, content)).build();
    }
}
