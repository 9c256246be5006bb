package com.qk.sdk.core.bean;

/**
 * Extra statistics values of an event; ref tells where the user came from.
 */
public class Params {

    public String ref;

    public static Params fromObject(Object ref) {
        Params params = new Params();
        params.ref = ref == null ? null : String.valueOf(ref);
        return params;
    }
}
