package com.qk.sdk.login.bean.result;

/**
 * The login ways the server enables for the app.
 */
public class AppFeatureConfig {
    public boolean oneClick;
    public boolean visitor;
    public boolean weChat;

    public boolean isOneClick() {
        return oneClick;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public boolean isWeChat() {
        return weChat;
    }
}
