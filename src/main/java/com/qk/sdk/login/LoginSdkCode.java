/*
 * Result codes for the login SDK, grouped by operation in blocks of a thousand: 6xxx login and
 * captcha, 7xxx phone binding, 8xxx logout, 9xxx name and avatar edits, 10xxx token and user-info
 * queries. In each pair the even value marks success and the next odd value marks failure.
 * BIND_PHONE_BOUND is the exception, a third bind outcome.
 */
package com.qk.sdk.login;

import com.qk.sdk.core.network.SdkCode;

public class LoginSdkCode extends SdkCode {

    /**
     * 6xxx:登录
     */
    public static final int LOGIN_SUCCESS = 6000;
    public static final int LOGIN_FAILURE = 6001;

    public static final int CAPTCHA_REQUEST_SUCCESS = 6002;
    public static final int CAPTCHA_REQUEST_FAILURE = 6003;

    public static final int IMG_CAPTCHA_REQUEST_SUCCESS = 6004;
    public static final int IMG_CAPTCHA_REQUEST_FAILURE = 6005;

    public static final int IMG_CAPTCHA_VERIFY_SUCCESS = 6006;
    public static final int IMG_CAPTCHA_VERIFY_FAILURE = 6007;

    /**
     * 7xxx:绑定手机号
     */
    public static final int BIND_SUCCESS = 7000;
    public static final int BIND_FAILURE = 7001;
    public static final int BIND_PHONE_BOUND = 7002;    //该手机已经绑定


    /**
     * 8xxx:退出登录
     */
    public static final int LOGOUT_SUCCESS = 8000;
    public static final int LOGOUT_FAILURE = 8001;

    /**
     * 9xxx:修改昵称、头像
     */
    public static final int EDIT_NAME_SUCCESS = 9000;
    public static final int EDIT_NAME_FAILURE = 9001;

    public static final int EDIT_AVATAR_SUCCESS = 9002;
    public static final int EDIT_AVATAR_FAILURE = 9003;



    /**
     * 10xxx:查询token是否有效\查询用户信息
     */
    public static final int QUERY_USER_INFO_SUCCESS = 10000;
    public static final int QUERY_USER_INFO_FAILURE = 10001;

    /**
     * These two codes belong to token verification, while 10000 and 10001 belong to the user-info
     * query.
     */
    public static final int VERIFY_TOKEN_SUCCESS = 10002;
    public static final int VERIFY_TOKEN_FAILURE = 10003;

}
