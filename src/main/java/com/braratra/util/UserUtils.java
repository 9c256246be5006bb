/*
 * Keeps the logged-in user as JSON under user_info and the guid under guid in the default
 * preferences. The same JSON is read back as either LoginSdkUserInfo or UserLoginInfo. Login state
 * depends only on whether that JSON parses to a non-null object. signOut blanks both keys and
 * posts OnSignOutEvent on the default EventBus.
 */
package com.braratra.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.braratra.bean.OnSignOutEvent;
import com.braratra.bean.UserLoginInfo;

import org.greenrobot.eventbus.EventBus;

public class UserUtils {

    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_GUID = "guid";

    @Nullable
    public static LoginSdkUserInfo getLoginSdkUserInfo(Context context) {
        // Returns null when nothing is stored, when the value is empty (as after signOut), or when
        // parsing throws; the exception is printed and swallowed.
        LoginSdkUserInfo loginSdkUserInfo = null;
        try {
            String json = PrefsUtils.getString3(context, KEY_USER_INFO, null);

            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                loginSdkUserInfo = gson.fromJson(json, LoginSdkUserInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginSdkUserInfo;
    }

    @Nullable
    public static UserLoginInfo getUserLoginInfo(Context context) {
        // This parses the same stored JSON into a different class; Gson skips JSON fields that
        // have no matching member.
        UserLoginInfo userLoginInfo = null;
        try {
            String json = PrefsUtils.getString3(context, KEY_USER_INFO, null);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                userLoginInfo = gson.fromJson(json, UserLoginInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userLoginInfo;
    }

    public static boolean hasPhoneBound(Context context) {
        LoginSdkUserInfo loginSdkUserInfo = getLoginSdkUserInfo(context);
        // A phone counts as bound only when the stored user has a non-empty phone field.
        return loginSdkUserInfo != null && !TextUtils.isEmpty(loginSdkUserInfo.getPhone());
    }

    public static boolean isLoggedIn(Context context) {
        LoginSdkUserInfo loginSdkUserInfo = getLoginSdkUserInfo(context);
        // Any stored JSON that parses to an object counts as logged in, even "{}" with no token.
        return loginSdkUserInfo != null;
    }

    public static void signOut(Context context) {
        // Both keys are blanked rather than removed, and the event is posted after the writes are
        // queued.
        PrefsUtils.putString3(context, KEY_USER_INFO, "");
        PrefsUtils.putString3(context, KEY_GUID, "");
        EventBus.getDefault().post(new OnSignOutEvent());
    }

    public static void saveUserInfo(Context context, LoginSdkUserInfo loginSdkUserInfo) {
        try {
            // If loginSdkUserInfo is null, getGuid throws, the exception is caught, and nothing is
            // written. Otherwise the guid is stored before the JSON.
            String json = new Gson().toJson(loginSdkUserInfo);
            PrefsUtils.putString3(context, KEY_GUID, loginSdkUserInfo.getGuid());
            PrefsUtils.putString3(context, KEY_USER_INFO, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
