/*
 * Contract for objects that carry out their work when request() is called.
 */
package com.qk.sdk.login;

public interface Request {

    void request();
}
