/*
 * Builds and sends the ad server requests: a JSON POST for recommended ads, a GET for the splash
 * entry and a GET for ad-title data. requestBoringAd resolves the position id and token from the
 * vendor config and fills in the position type. It then delegates to requestBoringAdWithIds, which
 * may switch to debug servers and credentials, checks the ids and packs device, network, location
 * and preference values into the body. It also tags the first returned ad with the position type
 * before forwarding. Every method is static and takes the Application from BoAdManager; results
 * from the HTTP layer are passed on to the caller's callback after a null check.
 */
package com.ad.network;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.velraria.check.DeviceDetector;

import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.SimpleHttpResponse;
import com.ad.model.bean.ad.AdTitleBean;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.DebugExtras;
import com.ad.model.bean.ad.TmSdkVideoTip;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.model.splash.SplashServerResult;
import com.ad.network.Urls.UrlPair;
import com.base.clog.Logger;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.mode.MediaTypes;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.assist.LocationWrapper;
import com.base.common.tools.assist.Network;
import com.base.common.tools.cipher.MD5;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;
import com.google.gson.JsonObject;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdNetworkResp {

    /**
     * Both the position id and the token come from the vendor's config for this request type. The
     * wrapper always hands requestBoringAdWithIds a non-null callback and null-checks the caller's
     * own, so a caller may pass null and get no notification. Data and failure codes pass through
     * unchanged.
     */
    public static void requestBoringAd(
            AdSdkVendor vendor,
            RequestType type,
            BoringRequestExtras reqExtras,
            final ACallback<AdDataResult<List<AdData>>> callback) {
        String positionId = BoAdManager.getVendorConfig(vendor).getPositionId(type);
        String token = BoAdManager.getVendorConfig(vendor).getToken(type);
        // Extras must exist here because positionType is written into them and later copied onto
        // the first returned AdData.
        if (reqExtras == null) {
            reqExtras = new BoringRequestExtras();
        }

        // A caller-supplied positionType wins; type.value() is used only when it is null or empty.
        if (TextUtils.isEmpty(reqExtras.positionType)) {
            reqExtras.positionType = type.value();
        }

        requestBoringAdWithIds(positionId, token, reqExtras,
                new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
                    @Override
                    public void onSuccess(AdDataResult<List<AdData>> data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Precondition: after any debug override, positionId and token must both be non-empty.
     * Otherwise callback.onFail(-1, ...) is called with the values in the message and no request
     * is sent. On that path the callback is used without a null check, so it must be non-null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void requestBoringAdWithIds(
            @NonNull String positionId,
            @NonNull String token,
            BoringRequestExtras reqExtras,
            final SimpleHttpCallback<AdDataResult<List<AdData>>> callback) {

        // The production endpoint is the default; debug extras can redirect the request to the
        // test server.
        UrlPair urlPair = Urls.recomUrl;

        if (reqExtras != null && reqExtras.debugExtras != null) {
            DebugExtras debugExtras = reqExtras.debugExtras;

            if (debugExtras.useTestServer) {
                urlPair = Urls.testRecomUrl;
            }

            // Debug credentials replace the configured ones only as a pair; if either is empty,
            // both originals are kept.
            if (!TextUtils.isEmpty(debugExtras.positionId)
                    && !TextUtils.isEmpty(debugExtras.token)) {
                positionId = debugExtras.positionId;
                token = debugExtras.token;
            }
        }

        if (TextUtils.isEmpty(positionId) || TextUtils.isEmpty(token)) {
            Logger.logWarn("SDKAdLoader", "necessary params is null,"
                    + "position id [" + positionId + "] token [" + token + "]");
            callback.onFail(-1, "position id [" + positionId + "] token [" + token + "]");
            return;
        }

        Application context = BoAdManager.getApplication();

        LocationWrapper locationWrapper = LocationUtils
                .getInstance(context)
                .getLocationWrapper();
        // When no location is known, both coordinates are sent as empty strings. Otherwise,
        // appending to "" turns each coordinate into its string form.
        String longitude = "";
        String latitude = "";
        if (locationWrapper != null) {
            longitude += locationWrapper.getLongitude();
            latitude += locationWrapper.getLatitude();
        }

        // requestId is the position id followed by the current epoch milliseconds, e.g. "p1" at
        // 1234 ms gives "p11234". auth is the uppercase hex MD5 of requestId followed by the
        // token, so the token itself is never put into the body.
        String requestId = positionId + System.currentTimeMillis();
        String auth = MD5.hexDigest((requestId + token).getBytes()).toUpperCase();

        JsonObject object = new JsonObject();

        object.addProperty("packName", Config.packageName);
        object.addProperty("appName", Config.appName);
        object.addProperty("verCode", Config.versionCode);
        object.addProperty("os", "android");
        object.addProperty("osVersion", AppUtil.getOsVersion());
        object.addProperty("carrier", Network.getCarrier(context));
        object.addProperty("conn", "" + Network.getNetworkType(context).value);
        object.addProperty("deviceVendor", AppUtil.getDeviceVendor());
        object.addProperty("deviceVersion", AppUtil.getDeviceVersion());
        object.addProperty("imei", ParamsUtil.getImei(context));
        object.addProperty("androidId", ParamsUtil.getAndroidId(context));
        object.addProperty("mac", AndroidUtil.getMacAddress(context));
        object.addProperty("screenWidth", "" + AndroidUtil.getScreenWidth(context));
        object.addProperty("screenHeight", "" + AndroidUtil.getScreenHeight(context));
        object.addProperty("lat", latitude);
        object.addProperty("lon", longitude);
        object.addProperty("dpi", "" + AndroidUtil.getDensityDpi(context));
        object.addProperty("ua", HttpRequestManager.getUserAgent());
        object.addProperty("auth", auth);
        object.addProperty("requestId", requestId);
        // Asks for a single ad, which matches the tagging below that touches only the first item
        // of the response list.
        object.addProperty("limit", "1");
        object.addProperty("rt", "c");

        object.addProperty("imsi", ParamsUtil.getDeviceInfo(context));
        object.addProperty("channelId", Config.channelId);
        object.addProperty("oaid", ParamsUtil.getOaid(context));
        object.addProperty("apiLevel", Build.VERSION.SDK_INT + "");
        object.addProperty("apiVersion", Build.VERSION.SDK + "");
        object.addProperty("connType", DeviceDetector.getConnectionType(BoAdManager.getApplication()));
        object.addProperty("udif", Config.udif);
        // JsonObject.addProperty replaces an existing key, so this value overwrites the density
        // dpi added earlier and only this one is sent.
        object.addProperty("dpi", ParamsUtil.getDpi(context));
        object.addProperty("mcc", "460");
        object.addProperty("bssid", ParamsUtil.getWifiBssid(context));
        object.addProperty("resolution", AndroidUtil.getScreenResolution(context));
        // "a" is sent only when write-external-storage permission is granted. It stays "f" when
        // the permission is denied or the check throws; the exception is logged and not passed on.
        String storageBack = "f";
        try {
            int check = ContextCompat
                    .checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check == PackageManager.PERMISSION_GRANTED) {
                storageBack = "a";
            }
        } catch (Exception e) {
            Logger.logError("SDKAdLoader_Boring", "", e);
        }
        object.addProperty("storage", storageBack);

        // With extras present, pageNo and popState are always sent, while action is sent only when
        // non-empty.
        if (reqExtras != null) {
            if (!TextUtils.isEmpty(reqExtras.action)) {
                object.addProperty("action", reqExtras.action);
            }
            object.addProperty("pageNo", reqExtras.pageNo);
            object.addProperty("popState", reqExtras.popState);
        }

        // DSP include and exclude filters are read from default SharedPreferences under the
        // Urls.Constant keys and are added only when non-empty, so clearing a preference drops
        // that filter from later requests.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                BoAdManager.getApplication());
        String includeDsp = preferences.getString(Urls.Constant.includeDspKey, "");
        if (!TextUtils.isEmpty(includeDsp)) {
            object.addProperty("includeDsp", includeDsp);
        }
        String excludeDsp = preferences.getString(Urls.Constant.excludeDspKey, "");
        if (!TextUtils.isEmpty(excludeDsp)) {
            object.addProperty("excludeDsp", excludeDsp);
        }

        Logger.logDebug("SDKAdLoader_Boring", "requestBoringAd requestId = " + requestId);
        // The body is posted as JSON to the base URL and path of the chosen UrlPair; the onCache
        // override below does nothing.
        HttpRequestManager.post(urlPair.path, false)
                .baseUrl(urlPair.baseUrl)
                .body(object.toString(), MediaTypes.APPLICATION_JSON)
                .execute(new ACallback<AdDataResult<List<AdData>>>() {

                    @Override
                    public void onCache(AdDataResult<List<AdData>> adDataResult) {

                    }

                    @Override
                    public void onSuccess(AdDataResult<List<AdData>> response) {
                        Logger.logDebug("SDKAdLoader_Boring", "requestBoringAd data = " + response);
                        AdDataResult<List<AdData>> data = response;

                        if (data != null) {

                            // Only when the list is non-empty and extras exist, the request's
                            // position type is copied onto the first AdData. The whole result is
                            // forwarded even when its data list is empty.
                            if (data.getData() != null &&
                                    data.getData().size() > 0
                                    && reqExtras != null) {
                                AdData adData = data.getData().get(0);
                                adData.adPositionType = reqExtras.positionType;

                                Logger.logDebug("SDKAdLoader_Boring",
                                        "requestBoringAd data = " + adData);
                            }

                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } else {
                            // A null result is sent through this callback's own onFail, normally
                            // with code 999, so it is logged and forwarded in the same way as a
                            // network failure.
                            if (response != null) {
                                onFail(response.getCode(), response.getMsg());
                            } else {
                                onFail(999, "no response");
                            }
                        }
                    }

                    // Failures, including the null-response case above, are logged and passed to
                    // the caller's callback when one was given.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Logger.logDebug("SDKAdLoader_Boring", "requestBoringAd errCode = " + errCode + " errMsg = " + errMsg);
                        if (callback != null) {
                            callback.onFail(errCode, errMsg);
                        }
                    }
                });
    }

    /**
     * Sends a GET to the splash endpoint with the shared common params plus device, network and
     * location query params, and turns caching off. The caller's callback is handed straight to
     * the HTTP layer with no wrapping, so it must handle the success, failure and cache calls
     * itself. Coordinates follow the same empty-string fallback as the ad request.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void requestSplashAd(final ACallback<SplashServerResult> httpCallback) {
        final Application context = BoAdManager.getApplication();
        LocationWrapper locationWrapper = LocationUtils.getInstance(context)
                .getLocationWrapper();
        String longitude = "";
        String latitude = "";
        if (locationWrapper != null) {
            longitude += locationWrapper.getLongitude();
            latitude += locationWrapper.getLatitude();
        }
        HttpRequestManager.newGetRequest(Urls.splashUrl.path)
                .baseUrl(Urls.splashUrl.baseUrl)
                .addParams(RequestParamsManager.commonParams)
                .addParam("imei", ParamsUtil.getImei(context))
                .addParam("mac", AndroidUtil.getMacAddress(context))
                .addParam("dpi", "" + AndroidUtil.getDensityDpi(context))
                .addParam("carrier", Network.getCarrier(context))
                .addParam("conn", "" + Network.getNetworkType(context).value)
                .addParam("lat", latitude)
                .addParam("lon", longitude)
                .setCache(false)
                .execute(httpCallback);
    }

    /**
     * Queries ad-title data for this app's version code and package name with caching off. The
     * listener receives the data only when the response is non-null and its code equals 1000.
     * Other codes, network failures and cache hits are dropped without notice, so the listener may
     * never be called.
     */
    public static void requestAdTitle(final SimpleHttpCallback<AdTitleBean> listener) {
        HttpRequestManager.get(Urls.adlogQueryUrl.path, false)
                .baseUrl(Urls.adlogQueryUrl.baseUrl)
                .addParam("appVersion", Config.versionCode)
                .addParam("packName", Config.packageName + "")
                .setCache(false)
                .execute(new ACallback<SimpleHttpResponse<AdTitleBean>>() {
                    @Override
                    public void onSuccess(SimpleHttpResponse<AdTitleBean> response) {
                        if (response != null && response.getCode() == 1000) {
                            if (listener != null) {
                                listener.onSuccess(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }

                    @Override
                    public void onCache(SimpleHttpResponse<AdTitleBean> simpleHttpResponse) {

                    }
                });
    }

    public static void requestTmSdkVideoTip(String positionId, final SimpleHttpCallback<TmSdkVideoTip> listener) {
    }
}
