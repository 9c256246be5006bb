package com.alpha.core.base;

/**
 * The servers' reply envelope, read by Gson: code (1000 means ok), msg and data.
 */
public class ResponseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
