/*
 * Calls the user endpoints through NetworkUtils.post. The token check replies with a Boolean, the
 * query with a LoginSdkUserInfo, the update with a plain Object, and the avatar upload with the
 * image url as a String. The upload reads the file into memory, base64-encodes it, and sends it
 * with base params that carry no guid or token.
 */
package com.qk.sdk.login.network;

import android.util.Base64;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.core.network.NetworkUtils;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.BaseRequest;
import com.qk.sdk.login.bean.request.TokenVerifyRequest;
import com.qk.sdk.login.bean.request.UserInfoUpdateRequest;
import com.qk.sdk.login.bean.result.QueryUserInfoRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The signed-in user at the login server: token check, profile query and update, avatar upload.
 */
public class UserInfoService {

    public static final String VERIFY_TOKEN_URL = LoginService.BASE_URL + "user/verify";
    public static final String QUERY_USER_INFO_URL = LoginService.BASE_URL + "user/info";
    public static final String UPDATE_USER_INFO_URL = LoginService.BASE_URL + "user/update";
    public static final String UPLOAD_AVATAR_URL = LoginService.BASE_URL + "user/avatar";

    public static void verifyToken(TokenVerifyRequest request, GeneralCallback<Boolean> callback) {
        NetworkUtils.post(VERIFY_TOKEN_URL, request.buildParams(), Boolean.class, callback);
    }

    public static void queryUserInfo(QueryUserInfoRequest request, GeneralCallback<LoginSdkUserInfo> callback) {
        NetworkUtils.post(QUERY_USER_INFO_URL, request.buildParams(), LoginSdkUserInfo.class, callback);
    }

    public static void updateUserInfo(UserInfoUpdateRequest request, GeneralCallback<Object> callback) {
        NetworkUtils.post(UPDATE_USER_INFO_URL, request.buildParams(), Object.class, callback);
    }

    /**
     * Uploads the image file (base64 in the form) and hands back its url.
     */
    public static void uploadAvatar(File file, GeneralCallback<String> callback) {
        // The whole file is held in memory before encoding, so the file's size sets how much
        // memory this uses.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in chunks until read returns -1 at end of stream; for example, a 20000-byte
            // file comes in as 8192, 8192 and 3616 bytes, then -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                image.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read failure is reported with code -1, and nothing is posted.
            callback.onFail(-1, "read avatar failure");
            return;
        }
        HashMap<String, String> params = new BaseRequest().buildParams();
        // NO_WRAP keeps the base64 on one line, without the line breaks that DEFAULT would insert.
        params.put("image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
        NetworkUtils.post(UPLOAD_AVATAR_URL, params, String.class, callback);
    }
}
