package com.braratra.bean;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * The logged-in user as the page gets it: the login SDK's user, read from the stored JSON.
 */
public class UserLoginInfo extends LoginSdkUserInfo {
}
