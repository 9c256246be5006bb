/*
 * Sends one click or in-view status report as a form POST and returns the outcome to a listener on
 * the main thread. A Builder supplies the URL template, the ad, the listener and the manager key.
 * replaceMacros then splits the URL's query into ordered pairs and replaces placeholder values
 * with data from the ad and from the ClickStatusManagerImpl under managerKey. After that, post2
 * sends the form on AsyncTask's thread pool. A parsed result's data, or an empty StatusBody on
 * failure, is handed back through deliverResult. Failures are also reported to StatsCore and to
 * the Bugly crash reporter.
 */
package com.ad.click;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ad.BoAdManager;
import com.ad.bean.StatusBody;
import com.ad.bean.StatusResult;
import com.ad.model.bean.ad.AdSdkInfo;
import com.base.clog.Logger;
import com.base.common.arch.http.HttpRequestManager;
import com.base.config.multiapps.Config;
import com.base.statistic.stats_core.StatsCore;
import com.base.statistic.stats_own.StatsBuilder;
import com.google.gson.GsonBuilder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ClickStatusRequest {
    public static final String TAG = "ClickStatusRequest";

    public static String getTag() {
        return TAG;
    }


    public final String url;//请求地址
    public final AdSdkInfo adInfo;//请求点击或者曝光上报该状态时的对应的广告
    public final ClickStatusManager.RequestStatusListener listener;
    /**
     * Derived from the shared HttpRequestManager client, with connect, read and write timeouts
     * each set to 30 seconds. It is built once for each request object.
     */
    public final OkHttpClient client = HttpRequestManager.getClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).build();
    /**
     * Picks which ClickStatusManagerImpl supplies the in-view and click title lists during macro
     * replacement.
     */
    public final String managerKey;

    private ClickStatusRequest(Builder builder) {
        url = Builder.getUrl(builder);
        adInfo = Builder.getAdInfo(builder);
        listener = Builder.getListener(builder);
        managerKey = Builder.getKey(builder);
    }

    /**
     * 构造POST请求提交数据
     */
    public void replaceMacros() {
        // Only entry point that sends anything: it must be called explicitly after build(), and it
        // returns before the network call finishes.
        Logger.logDebug(TAG, "current url is " + url);
        // The URL must be non-null and contain '?'. Otherwise indexOf gives -1 and substring(0,
        // -1) throws before any request is made.
        int index = url.indexOf("?");
        String realUrl = url.substring(0, index);
        Logger.logDebug(TAG, "real url is " + realUrl);
        String paramsString = url.substring(index + 1);
        // A LinkedHashMap keeps the query's parameter order, and post2 later adds the form fields
        // in that order. A repeated key keeps its first position but takes the later value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String[] split = paramsString.split("&");
        if (split != null && split.length > 0) {
            for (String eachParams : split) {
                String[] splitParams = eachParams.split("=");
                // Only pairs that split into exactly two parts are kept. For example, "a=1" is
                // kept, while "a=" (one part) and "a=b=c" (three parts) are dropped.
                if (splitParams != null && splitParams.length == 2) {
                    params.put(splitParams[0], splitParams[1]);
                }
            }
        }
        ClickStatusManagerImpl impl = ClickStatusManager.getImpl(managerKey);
        // Each replacement is a put on a key that already exists, which changes no structure, so
        // the keySet iteration continues without a concurrent-modification error.
        for (String key : params.keySet()) {
            String value = params.get(key);
            //如果是 ___TITLE___，则替换为title
            if ("___TITLE___".equals(value)) {
                // With no ad set, the value stays as the literal placeholder text and is sent
                // unchanged.
                if (adInfo != null) {
                    String title = adInfo.getTitle();
                    try {
                        // UTF-8 is always supported, so the ignored exception is not expected
                        // here. The title is URL-encoded here, before being placed in the form.
                        title = URLEncoder.encode(title, "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                    params.put(key, title);
                }
            } else if ("___LDP___".equals(value)) {
                //如果是___LDP___的话替换成 adsfo.url
                if (adInfo != null) {
                    params.put(key, adInfo.getUrl());
                }
            } else if ("___TITLEINVIEW___".equals(value)) {
                //如果是 ___TITLEINVIEW___的话替换成 inview广告的title数组
                if (!impl.inViewInfos.isEmpty()) {
                    Iterator<AdSdkInfo> iterator = impl.inViewInfos.iterator();
                    StringBuilder builder = new StringBuilder();
                    while (iterator.hasNext()) {
                        //取出来的时候并不是出队列
                        AdSdkInfo next = iterator.next();
                        if (next != null) {
                            // Titles are joined in queue order, oldest first, each followed by a
                            // comma. For example, recorded titles X and Y give "X,Y," before
                            // encoding.
                            builder.append(next.getTitle());
                            builder.append(",");
                        }
                    }
                    String inView = builder.toString();
                    try {
                        inView = URLEncoder.encode(inView, "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                    if (!TextUtils.isEmpty(inView)) {
                        if (inView.endsWith(",")) {
                            inView = inView.substring(0, inView.length() - 1);
                        }
                        params.put(key, inView);
                    }
                }
            } else if ("___TITLECLICK___".equals(value)) {
                //如果是 ___TITLECLICK___的话替换成 click广告的title数组
                Iterator<AdSdkInfo> iterator = impl.clickInfos.iterator();
                // Unlike the in-view case there is no empty check here; an empty click queue
                // yields an empty string, which fails the isEmpty test below, so the placeholder
                // is left as is.
                StringBuilder builder = new StringBuilder();
                while (iterator.hasNext()) {
                    //取出来的时候并不是出队列
                    AdSdkInfo next = iterator.next();
                    if (next != null) {
                        builder.append(next.getTitle());
                        builder.append(",");
                    }
                }
                String clickInfos = builder.toString();
                try {
                    clickInfos = URLEncoder.encode(clickInfos, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                if (!TextUtils.isEmpty(clickInfos)) {
                    if (clickInfos.endsWith(",")) {
                        clickInfos = clickInfos.substring(0, clickInfos.length() - 1);
                    }
                    params.put(key, clickInfos);
                }
            }
        }
        // The URL without its query string is posted, and the substituted parameters travel as the
        // form body.
        post2(realUrl, params);
    }

    /**
     * Plain mutable holder with no validation; unset fields stay null. A null url only fails
     * later, in replaceMacros.
     */
    public static final class Builder {
        public String url;
        public AdSdkInfo adInfo;
        public ClickStatusManager.RequestStatusListener listener;
        public String key;

        public Builder setAdInfo(AdSdkInfo info) {
            adInfo = info;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setListener(ClickStatusManager.RequestStatusListener val) {
            listener = val;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Copies the fields once, so later Builder changes do not affect the built request.
         */
        public ClickStatusRequest build() {
            return new ClickStatusRequest(this);
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static AdSdkInfo getAdInfo(Builder builder) {
            return builder.adInfo;
        }

        public static ClickStatusManager.RequestStatusListener getListener(Builder builder) {
            return builder.listener;
        }


        public static String getKey(Builder builder) {
            return builder.key;
        }

    }


    /**
     * Declared with a HashMap, but replaceMacros passes its LinkedHashMap, so iterating keySet
     * keeps the query order.
     */
    private void post2(final String url, final HashMap<String, String> params) {
        try {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Form fields are encoded as UTF-8.
                    FormBody.Builder builder = new FormBody.Builder(Charset.forName("UTF-8"));
                    for (String key : params.keySet()) {
                        builder.add(key, params.get(key));
                    }
                    // The existing User-Agent header is removed first, so the request carries just
                    // the value from HttpRequestManager. FORCE_NETWORK bypasses any HTTP cache.
                    Request request = new Request.Builder().post(builder.build()).url(url)
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", HttpRequestManager.getUserAgent()).cacheControl(CacheControl.FORCE_NETWORK).build();
                    Call call = client.newCall(request);
                    Response response = null;
                    try {
                        response = call.execute();
                        // Success needs all of these: a 2xx status, a body, non-empty text, and
                        // JSON whose getData() is non-null. Any miss falls through to the failure
                        // branch below.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String body = response.body().string();
                                // The raw body is logged only when Config.appId equals "1201".
                                if ("1201".equals(Config.appId)) {
                                    Log.d(getTag(), "run: body=" + body);
                                }
                                if (!TextUtils.isEmpty(body)) {
                                    StatusResult result = new GsonBuilder().create().fromJson(body, StatusResult.class);
                                    if (result != null && result.getData() != null) {
                                        StatsCore.reportState(BoAdManager.getApplication(), "STATS_CLICK_STATUS_SUCCESS");
                                        Log.d(getTag(), "run: =====request success");
                                        // The return skips the failure branch, while finally still
                                        // runs and closes the body.
                                        deliverResult(result.getData());
                                        return;
                                    }
                                }
                            }
                        }
                        // Failure without an exception is reported only when a listener exists.
                        // The stats entry carries the tag "response" and the response's toString,
                        // which may be "null".
                        if (listener != null) {
                            //数据有问题的时候也请求失败
                            StatsBuilder statsBuilder = new StatsBuilder(new StatsBuilder.Builder().setOsVersion("response").setSessionId("request failed response : "+response));
                            StatsCore.reportState(BoAdManager.getApplication(), "STATS_CLICK_STATUS_FAILED",statsBuilder);
                            Log.d(getTag(), "run: =====request error");
                            deliverResult(new StatusBody());
                        }
                    } catch (Throwable e) {
                        // Reached on network errors, read failures or JSON parse errors. In these
                        // cases response may be null, which reportFailure accepts.
                        Log.d(getTag(), "run: ========url is :" + url);
                        e.printStackTrace();
                        StatsBuilder statsBuilder = new StatsBuilder(new StatsBuilder.Builder().setOsVersion("exception").setSessionId(String.valueOf(e.getCause())));
                        StatsCore.reportState(BoAdManager.getApplication(), "STATS_CLICK_STATUS_FAILED",statsBuilder);
                        // Sends a fuller diagnostic to Bugly; CrashReport.postCatchedException
                        // below also reports the exception itself.
                        reportFailure(request, response, e);
                        CrashReport.postCatchedException(e, Thread.currentThread());
                        Log.d(getTag(), "run: =====request exception");
                        deliverResult(new StatusBody());
                    } finally {
                        // Always closes the body, on success, failure or exception alike.
                        if (response != null && response.body() != null) {
                            response.body().close();
                        }
                    }

                }
            });
        } catch (Throwable e) {
            // Reached if submitting to the executor throws. In that case, nothing is delivered to
            // the listener.
            e.printStackTrace();
            StatsBuilder statsBuilder = new StatsBuilder(new StatsBuilder.Builder().setOsVersion("exception").setSessionId(String.valueOf(e.getCause())));
            StatsCore.reportState(BoAdManager.getApplication(), "STATS_CLICK_STATUS_FAILED",statsBuilder);
            Log.d(TAG, "run: =====execute exception");
        }
    }


    /**
     * Switches to the main looper so onStatus always runs on the UI thread. The listener is
     * checked for null at the moment the callback runs.
     */
    private void deliverResult(final StatusBody body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStatus(body);
                }
            }
        });
    }


    /**
     * Builds a single diagnostic Throwable from the exception, the request and up to 20 KB of the
     * response body, then posts it to Bugly. Its own errors are caught, so reporting can never
     * raise a second exception inside the network task.
     */
    private void reportFailure(Request request, Response response, Throwable e) {
        try {
            String responseDetail;
            if (response != null && response.body() != null) {
                ResponseBody body = response.body();
                String tip;
                int bufferSize;
                // Caps the captured size. For example, a 50,000-byte body is above 20,480, so only
                // the first 20,480 bytes are read and the tip records the full 50,000.
                if (body.contentLength() > 20 * 1024) {
                    bufferSize = 20 * 1024;
                    tip = "数据量过大，总数据量是" + body.contentLength() + "\n前20KB数据是：";
                } else {
                    bufferSize = (int) body.contentLength();
                    tip = "总数据量是" + body.contentLength() + "\n数据是：";
                }
                byte[] bytes = new byte[bufferSize];
                body.byteStream().read(bytes);
                // The bytes are Base64-encoded without line breaks, so binary or non-UTF-8 content
                // fits into one text line.
                String result = Base64.encodeToString(bytes, Base64.NO_WRAP);
                responseDetail = tip + result;
            } else {
                responseDetail = "response 是：" + response + "\n";
            }
            // Puts the exception, the request's toString and the response detail on separate lines
            // of one message.
            Throwable tr = new Throwable("AdManager" + "request catch exception is "
                    + e + "\r\n" + "request params is : " + request.toString() + "\r\n" + "response is : "
                    + responseDetail);
            CrashReport.postCatchedException(tr, Thread.currentThread());
            Log.d(TAG, "run: =====request exception msg is :" + responseDetail);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

}
