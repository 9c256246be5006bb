package com.braratra.bean;

/**
 * The login state the page is told of.
 */
public class UserLoginState {
    public enum LoginState {
        LOGIN_SUCCESS
    }
}
