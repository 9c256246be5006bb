package com.ad.model.bean;

/**
 * An ad service answer wrapping its data; code 1000 means success.
 */
public class SimpleHttpResponse<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() { return code; }
    public T getData() { return data; }
}
