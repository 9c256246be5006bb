/*
 * Registers the default native functions that page scripts can call through the bridge. It then
 * merges in the function tables of the configuration, user, reward-video and advertisement
 * bridges, plus the game bridge when games are enabled. Each function is a NativeFunctionForJS
 * whose handleRequest receives the script's parameter string and a callback id, and returns a
 * result object. Login is asynchronous: popupToLogin opens the SDK login screen, and on success
 * onUserLoginSuccess stores the user and calls both the requesting script's callback and the
 * page's registered login-state callback through JSCallback. If the login pages close and no user
 * is stored, a tourist login is tried instead.
 */
package com.braratra.jsbridge;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.base.clog.Logger;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.convert.JSONUtil;
import com.base.common.tools.system.ToastManager;
import com.base.config.multiapps.params.StatsParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qk.sdk.core.network.SdkCode;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.QkLoginInterface;
import com.qk.sdk.login.QkSdkEventListener;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.event.EventType;
import com.qk.sdk.login.extras.EventExtras;
import com.tencent.smtt.sdk.WebView;
import com.braratra.bean.UserLoginState;
import com.braratra.jsbridge.bridges.AdvertisementJsBridge;
import com.braratra.jsbridge.bridges.ConfigurationJsBridge;
import com.braratra.jsbridge.bridges.GameJsBridge;
import com.braratra.jsbridge.bridges.JSBridge;
import com.braratra.jsbridge.bridges.NativeFunctionForJS;
import com.braratra.jsbridge.bridges.RewardVideoJsBridge;
import com.braratra.ui.WebActivity;
import com.base.common.tools.system.ActivityUtil;
import com.braratra.util.DeviceUtil;
import com.braratra.util.UserUtils;
import com.braratra.util.WebUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * javascript调用本地方法，并接收返回数据
 */
public class DefaultJSBridge extends JSBridge {
    public static final String TAG = "DefaultJSBridge";
    /**
     * Id saved by registerLoginStateChange, which every successful login notifies with "notice".
     * It starts at 0, and JSCallback ids start at 1, so a notice sent before registration finds no
     * callback and does nothing.
     */
    public long loginCallBackId;

    public DefaultJSBridge(final Activity activity, WebView mWebView, LifecycleOwner lifecycleOwner) {
        super(activity, mWebView, lifecycleOwner);

        addNativeFunctionForJS("popupWebView", new NativeFunctionForJS(true) {
            @Override
            public Object handleRequest(String param, long callbackId) {
                // Returns "fail" for an empty parameter, a dead activity, JSON that parses to an
                // empty or null map, or a missing url. Only a non-empty url opens WebActivity, and
                // then the result is "success".
                if (TextUtils.isEmpty(param)) {
                    return "fail";
                }
                if (ActivityUtil.isActivityInvalid(mActivity)) {
                    return "fail";
                }
                //Use gson to convert
                Gson gson = new GsonBuilder().create();
                // The parameter is expected to be a JSON object such as {"url":"..."}. Other keys
                // are ignored.
                HashMap<String, String> data = gson.fromJson(param, HashMap.class);
                if (data == null || data.size() == 0) {
                    return "fail";
                }
                String url = data.get("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra(WebActivity.URL, url);
                    activity.startActivity(intent);
                    return "success";
                }
                return "fail";
            }
        });

        addNativeFunctionForJS("closeThisWebView", new NativeFunctionForJS(true) {
            @Override
            public Object handleRequest(String param, long callbackId) {
                // Closes only when hosted in WebActivity, but reports "opensuccess" in every case.
                if (mActivity instanceof WebActivity) {
                    ((WebActivity) mActivity).closeActivity();
                }
                return "opensuccess";
            }
        });

        addNativeFunctionForJS("popupToLogin", new NativeFunctionForJS(true) {
            @Override
            public Object handleRequest(String param, final long callbackId) {
                // Any parse error in the parameter is swallowed, so the login screen still opens.
                if (!TextUtils.isEmpty(param)) {
                    try {
                        Map<String, String> paramMap = JSONUtil.jsonToMap(param);
                        if (paramMap != null) {
                            StatsParams statsParams = new StatsParams();
                            statsParams.setStatsChannel(paramMap.get("ref"));
                        }
                    } catch (Exception e) {
                    }
                }
                // Shows the SDK login UI with the app icon and both protocol pages. The function
                // returns "opensuccess" at once, and the outcome arrives later through the
                // callback and event listener below.
                QkLoginInterface.requestLogin(activity,
                        new LoginUiConfig.Builder().logo(R.mipmap.ic_launcher)
                                .firstProtocol(WebUtils.buildUrlWithParams(activity.getApplication(),Constant.PRIVACY_URL))
                                .secondProtocol(WebUtils.buildUrlWithParams(activity.getApplication(),Constant.STATEMENT_URL)).build(),
                        new LoginResultCallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                                Logger.logDebug(TAG, "error code is" + code + ",msg is " + msg);
                                // A network error shows a fixed message; any other code shows the
                                // SDK's own message.
                                if (code == SdkCode.NETWORK_ERROR) {
                                    ToastManager.showToast(activity, "网络异常");
                                } else {
                                    ToastManager.showToast(activity, msg);
                                }
                            }

                            @Override
                            public void onSuccess(int code, LoginSdkUserInfo userInfo) {
                                // Forwards the callbackId captured from the script's request, so
                                // that same script hears about the success.
                                DefaultJSBridge.this.onUserLoginSuccess(userInfo, activity, callbackId);
                            }
                        },
                        new QkSdkEventListener() {
                            // 进入登录页+1，离开-1，回到0时表示登录页已全部关闭
                            int loginDepth = -1;

                            @Override
                            public void onEvent(@NonNull EventType eventType, EventExtras extras) {
                                // The first event moves the depth from -1 to 0 before it is
                                // counted. For example, a type 1 event gives 0 then 1, and a later
                                // type 2 brings it back to 0, which schedules the check. Other
                                // event types leave the depth as it is, but still schedule the
                                // check whenever the depth is already 0.
                                if (loginDepth == -1) {
                                    loginDepth = 0;
                                }
                                int type = eventType.code;
                                if(1==type){
                                    loginDepth++;
                                } else if(2==type){
                                    loginDepth--;
                                }
                                if (loginDepth == 0) {
                                    // Runs on the main thread 200 ms later. It falls back to
                                    // tourist login only if the activity is still alive and no SDK
                                    // user info is stored by then, so a login that succeeded in
                                    // time does not trigger it.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ActivityUtil.isActivityAlive(mActivity)
                                                    && UserUtils.getLoginSdkUserInfo(mActivity)==null) {
                                                DefaultJSBridge.this.requestAutoLogin(callbackId);
                                            }
                                        }
                                    },200);
                                }
                                Logger.logDebug(TAG, "error type is" + eventType + ",msg is " + extras);
                            }
                        });

                return "opensuccess";
            }
        });

        addNativeFunctionForJS("getDeviceInfo", new NativeFunctionForJS(false) {
            @Override
            public Object handleRequest(String param, long callbackInt) {
                // Built from the application context, so the result does not depend on which
                // activity asked.
                return DeviceUtil.buildDeviceInfo(activity.getApplication());
            }
        });

        addNativeFunctionForJS("getUserInfo", new NativeFunctionForJS(false) {
            @Override
            public Object handleRequest(String param, long callbackInt) {
                // The login info is read twice: once for the log line and once for the returned
                // value.
                Log.d(TAG, new Gson().toJson(UserUtils.getUserLoginInfo(activity)).toString());
                return UserUtils.getUserLoginInfo(activity);
            }
        });

        addNativeFunctionForJS("registerLoginStateChange", new NativeFunctionForJS(false) {
            @Override
            public Object handleRequest(String param, long callbackInt) {
                // Only the latest registration is kept, and a later call replaces the id. Returns
                // null because there is no immediate result.
                loginCallBackId = callbackInt;
                return null;
            }
        });

        addNativeFunctionForJS("getLocation", new NativeFunctionForJS(false) {
            @Override
            public Object handleRequest(String param, long callbackInt) {
                // Polls the shared location listener once a second, blocking the calling thread.
                // It gives up after the 11th sleep, because retryTime must exceed 10, so it waits
                // up to about 11 seconds and returns null if no location arrives.
                LocationUtils.LocationListener mLocationListener = LocationUtils.getInstance(activity.getApplication())
                        .getLocationListener();
                int retryTime = 0;
                while (mLocationListener.location == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                    retryTime++;
                    if (retryTime > 10) {
                        break;
                    }
                }
                return mLocationListener.location;
            }
        });

        // Each helper bridge is built only so that its function table can be merged after the
        // defaults above.
        addFunctions(new ConfigurationJsBridge(activity, mWebView, lifecycleOwner).mFunctions);
        addFunctions(new UserJsBridge(activity, mWebView, lifecycleOwner).mFunctions);
        addFunctions(new RewardVideoJsBridge(activity, mWebView, lifecycleOwner).mFunctions);
        addFunctions(new AdvertisementJsBridge(activity, mWebView, lifecycleOwner).mFunctions);
        // The game bridge's functions are added only when the shared app config enables games.
        if (com.base.config.multiapps.Config.enableGame){
            addFunctions(new GameJsBridge(activity,mWebView,lifecycleOwner).mFunctions);
        }

    }

    public void destroy(){

    }

    /**
     * Stores the user and answers the requesting script with "success" and the nickname. A new
     * thread then posts a "notice" carrying LOGIN_SUCCESS to the registered login-state callback
     * on the UI thread, but only if the activity is still alive. Both interactive login and
     * tourist login end here.
     */
    final void onUserLoginSuccess(LoginSdkUserInfo userInfo, Activity activity,long callbackId) {
        UserUtils.saveUserInfo(activity,userInfo);

        // 直接登录成功, 回调前端登录
        JSCallback.invokeCallback(callbackId, "success", userInfo.getNickName());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityAlive(mActivity)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSCallback.invokeCallback(loginCallBackId,"notice",UserLoginState.LoginState.LOGIN_SUCCESS);
                        }
                    });
                }
            }
        });
        thread.start();//启动新线程
    }

    final void requestAutoLogin(final long callbackId) {
        // Uses the same error toasts and success path as interactive login, so the original
        // script's callback id receives the result.
        QkLoginInterface.touristLogin(new LoginResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Logger.logDebug(TAG, "error code is" + code + ",msg is " + msg);
                if (code == SdkCode.NETWORK_ERROR) {
                    ToastManager.showToast(mActivity, "网络异常");
                } else {
                    ToastManager.showToast(mActivity, msg);
                }
            }

            @Override
            public void onSuccess(int code, LoginSdkUserInfo userInfo) {
                onUserLoginSuccess(userInfo, mActivity,callbackId);
            }
        });

    }



}
