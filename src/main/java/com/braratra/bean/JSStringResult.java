package com.braratra.bean;

/**
 * A bridge function's answer to the page: {result}.
 */
public class JSStringResult {
    public String result;

    public void setResult(String result) {
        this.result = result;
    }
}
