/*
 * Posts each login, captcha and logout call to a path under BASE_URL through NetworkUtils.post,
 * with a request's params map and a reply type. The captcha flow is the SMS request, then an image
 * captcha and its check when one is needed. The three login calls build a bare BaseRequest, so
 * they send the app identity and device id but no guid or token.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.core.network.NetworkUtils;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.BaseRequest;
import com.qk.sdk.login.bean.request.CaptchaImgRequest;
import com.qk.sdk.login.bean.request.CaptchaImgVerifyRequest;
import com.qk.sdk.login.bean.request.LogoutRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.bean.result.CaptchaImgRequestResult;
import com.qk.sdk.login.bean.result.CaptchaRequestResult;

import java.util.HashMap;

/**
 * The login server: captchas, the logins and logout.
 */
public class LoginService {

    /**
     * Shared root of every endpoint here and in BindService, ConfigService and UserInfoService, so
     * changing it moves them all.
     */
    public static final String BASE_URL = "https://micro.service.example/common-center/login/";

    public static final String SMS_CAPTCHA_URL = BASE_URL + "captcha/sms";
    public static final String IMG_CAPTCHA_URL = BASE_URL + "captcha/img";
    public static final String IMG_CAPTCHA_VERIFY_URL = BASE_URL + "captcha/verify";
    public static final String LOGIN_PHONE_URL = BASE_URL + "phone";
    public static final String LOGIN_ONE_KEY_URL = BASE_URL + "onekey";
    public static final String LOGIN_TOURIST_URL = BASE_URL + "tourist";
    public static final String LOGOUT_URL = BASE_URL + "logout";

    /**
     * The LogoutRequest's guid and token identify the session to end.
     */
    public static void logout(LogoutRequest request, GeneralCallback<Object> callback) {
        NetworkUtils.post(LOGOUT_URL, request.buildParams(), Object.class, callback);
    }

    /**
     * The reply says whether an image captcha must be passed before the SMS goes out.
     */
    public static void requestSmsCaptcha(SmsCaptchaRequest request, GeneralCallback<CaptchaRequestResult> callback) {
        NetworkUtils.post(SMS_CAPTCHA_URL, request.buildParams(), CaptchaRequestResult.class, callback);
    }

    public static void requestImgCaptcha(CaptchaImgRequest request, GeneralCallback<CaptchaImgRequestResult> callback) {
        NetworkUtils.post(IMG_CAPTCHA_URL, request.buildParams(), CaptchaImgRequestResult.class, callback);
    }

    public static void verifyImgCaptcha(CaptchaImgVerifyRequest request, GeneralCallback<Object> callback) {
        NetworkUtils.post(IMG_CAPTCHA_VERIFY_URL, request.buildParams(), Object.class, callback);
    }

    /**
     * Logs in with the phone (account) and the SMS code sent to it (pwd).
     */
    public static void loginByPassword(String account, String pwd, GeneralCallback<LoginSdkUserInfo> callback) {
        // A fresh BaseRequest has no guid, so only the app identity and device id go along with
        // phone and code.
        HashMap<String, String> params = new BaseRequest().buildParams();
        params.put("phone", account);
        params.put("code", pwd);
        NetworkUtils.post(LOGIN_PHONE_URL, params, LoginSdkUserInfo.class, callback);
    }

    /**
     * Logs in with a one-click login token (verify) of the phone.
     */
    public static void loginByPhone(String phone, String verify, GeneralCallback<LoginSdkUserInfo> callback) {
        HashMap<String, String> params = new BaseRequest().buildParams();
        params.put("phone", phone);
        // The token goes under the loginToken key; phone may be empty, as it is when JGLoginImpl
        // calls this.
        params.put("loginToken", verify);
        NetworkUtils.post(LOGIN_ONE_KEY_URL, params, LoginSdkUserInfo.class, callback);
    }

    /**
     * Logs this device in to its guest account.
     */
    public static void autoLogin(GeneralCallback<LoginSdkUserInfo> callback) {
        // Sends only the base params: the app identity and device id.
        NetworkUtils.post(LOGIN_TOURIST_URL, new BaseRequest().buildParams(), LoginSdkUserInfo.class, callback);
    }
}
