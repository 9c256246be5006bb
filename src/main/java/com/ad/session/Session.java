package com.ad.session;

/**
 * A screen's ad session (SplashSession): connect puts its view in place and starts its request.
 */
public interface Session {
    void connect();
}
