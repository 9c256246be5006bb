package com.base.common.arch.http.callback;

/**
 * The answer to one request, delivered on the main thread. T is the type the response JSON is
 * parsed into (String gets the raw body). Callers override onFail or onFailure, onCache or
 * onCacheSuccess: each pair reaches the same event, whichever of the two is called.
 */
public abstract class ACallback<T> {

    private boolean forwarding;

    public abstract void onSuccess(T data);

    public void onFail(int errCode, String errMsg) {
        if (!forwarding) {
            forwarding = true;
            try {
                onFailure(errCode, errMsg);
            } finally {
                forwarding = false;
            }
        }
    }

    public void onFailure(int errCode, String errMsg) {
        if (!forwarding) {
            forwarding = true;
            try {
                onFail(errCode, errMsg);
            } finally {
                forwarding = false;
            }
        }
    }

    public void onCache(T data) {
        if (!forwarding) {
            forwarding = true;
            try {
                onCacheSuccess(data);
            } finally {
                forwarding = false;
            }
        }
    }

    public void onCacheSuccess(T data) {
        if (!forwarding) {
            forwarding = true;
            try {
                onCache(data);
            } finally {
                forwarding = false;
            }
        }
    }
}
