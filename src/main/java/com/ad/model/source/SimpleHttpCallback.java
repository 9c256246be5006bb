package com.ad.model.source;

import com.base.common.arch.http.callback.ACallback;

/**
 * The answer of an ad service request: the HTTP layer's callback under the ad SDK's name.
 */
public abstract class SimpleHttpCallback<T> extends ACallback<T> {
}
