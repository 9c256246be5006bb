/*
 * Starts a splash ad: connect mounts a SplashFragment into the given container of the host
 * activity and, in the same call, fetches the splash configuration from the server with device and
 * location parameters. The fragment is created first so that the asynchronous callback can hand it
 * the SplashServerResult on success or null on failure, in both cases only while the activity is
 * still alive. Instances come only from Builder, whose build checks the required values; the
 * session keeps them and reads them again on each connect.
 */
package com.ad.session.splash;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.ad.BoAdManager;
import com.ad.model.splash.SplashServerResult;
import com.ad.network.Urls;
import com.ad.session.Session;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.tools.FragmentUtils;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.assist.LocationWrapper;
import com.base.common.tools.assist.Network;
import com.base.common.tools.other.ObjectUtils;
import com.base.common.tools.system.ActivityUtil;
import com.base.common.tools.system.AndroidUtil;

public class SplashSession implements Session {
    private SplashAdRequest adRequest;
    private Activity activity;
    /**
     * Id of the view in the activity layout that receives the fragment.
     */
    private int containerId;
    private int defaultImageRes;

    private SplashSession(Builder builder) {
        adRequest = builder.adRequest;
        activity = builder.activity;
        containerId = builder.containerId;
        defaultImageRes = builder.defaultImageRes;
    }

    @Override
    public void connect() {
        // Only a FragmentActivity has the support fragment manager needed here; for any other
        // activity connect does nothing, so no fragment is shown and no request is sent.
        if (activity instanceof FragmentActivity) {
            final SplashFragment fragment = new SplashFragment();
            fragment.setAdRequest(adRequest);
            fragment.setDefaultImageRes(defaultImageRes);
            FragmentUtils.replaceFragment(((FragmentActivity) activity).getSupportFragmentManager(), containerId, fragment, SplashFragment.TAG);

            final Application application = BoAdManager.getApplication();

            // Empty strings are the defaults when no location is known, so lat and lon are still
            // sent, just as empty parameters.
            String lat = "";
            String lon = "";
            LocationWrapper locationWrapper = LocationUtils.getInstance(application).getLocationWrapper();
            if (null != locationWrapper) {
                lon = locationWrapper.getLongitude() + "";
                lat = locationWrapper.getLatitude() + "";
            }
            // Caching is turned off so every connect queries the server afresh; the network type
            // is sent as its value field rather than by name.
            HttpRequestManager.get(Urls.splashUrl.path)
                    .baseUrl(Urls.splashUrl.baseUrl)
                    .addParams(RequestParamsManager.commonParams)
                    .addParam("imei", ParamsUtil.getImei(application))
                    .addParam("mac", AndroidUtil.getMacAddress(application))
                    .addParam("dpi", AndroidUtil.getDensityDpi(application) + "")
                    .addParam("carrier", Network.getCarrier(application))
                    .addParam("conn", Network.getNetworkType(application).value + "")
                    .addParam("lat", lat)
                    .addParam("lon", lon)
                    .setCache(false)
                    .request(new ACallback<SplashServerResult>() {

                        // Cached results are not used here; the fragment hears back through
                        // onSuccess or onFail.
                        @Override
                        public void onCacheSuccess(SplashServerResult result) {
                        }

                        @Override
                        public void onFail(int statusCode, String errorMessage) {
                            // The request may finish after the activity is gone, so the fragment
                            // is touched only while it is alive; null tells it that no server data
                            // came back.
                            if (ActivityUtil.isActivityAlive(activity)) {
                                fragment.handleServerResult(null);
                            }
                        }

                        @Override
                        public void onSuccess(SplashServerResult data) {
                            if (ActivityUtil.isActivityAlive(activity)) {
                                fragment.handleServerResult(data);
                            }
                        }
                    });
        }
    }

    public static final class Builder {

        private SplashAdRequest adRequest;
        private Activity activity;
        private int containerId;
        private int defaultImageRes;

        public Builder() {
        }

        public Builder setAdRequest(SplashAdRequest adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        public Builder setDefaultImageRes(int defaultImageRes) {
            this.defaultImageRes = defaultImageRes;
            return this;
        }

        public Builder setActivity(Activity val) {
            this.activity = val;
            return this;
        }

        public Builder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        /**
         * Rejects a missing request or activity; defaultImageRes is optional and stays 0 if never
         * set.
         */
        public SplashSession build() {
            ObjectUtils.checkNotNull(adRequest, "request can't be null");
            ObjectUtils.checkNotNull(activity, "activity can't be null");
            ObjectUtils.checkNotNull(containerId, "containerId can't be 0");
            return new SplashSession(this);
        }
    }

}
