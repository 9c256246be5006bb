package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * The own ad server's answer: code and message, the ads, the seconds until the next request
 * (nextts) and the video countdown.
 */
public class AdDataResult<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public long nextts;
    public int countdown;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
    public long getNextts() { return nextts; }
    public int getCountdown() { return countdown; }
}
