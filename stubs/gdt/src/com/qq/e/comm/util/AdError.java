/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): why a load gave no ad.
 */
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + msg + ")";
    }
}
