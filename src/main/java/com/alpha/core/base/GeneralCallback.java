package com.alpha.core.base;

/**
 * The answer to one SDK request: its data, or an error code and message.
 */
public interface GeneralCallback<T> {

    void onSuccess(T result);

    void onFail(int errCode, String errMsg);
}
