/*
 * Delivers one async result: either a typed success value, or an error code and message.
 */
package com.raldaro.stats.lite.core;

public abstract class ACallback<T> {

    public abstract void onSuccess(T returnObj);

    public abstract void onError(int code, String msg);

}
