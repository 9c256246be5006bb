/*
 * Holds per-loader state for task reward ads: the context, the loader, the stats parameters and a
 * tip text that resetTipText clears. handleRewardRequest acts only on the four reward-video
 * request types: it logs and reads the position id and daily limits from the request extras.
 * playRewardVideo continues only when a tip text is set and the ad data type is task, and then it
 * only logs. getBannerHeight returns a fixed dimension whatever its arguments.
 */
package com.ad.vendor.tm;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.boring.AdData;
import com.dorvabex.core.R;
import com.base.clog.Logger;
import com.base.config.multiapps.params.StatsParams;

public class TMTaskAdSdkImpl {

    public static final String TAG = "SDKAdLoader_TMTask";

    public SDKAdLoader adLoader;
    public Context context;

    public StatsParams statsParams;
    /**
     * Gates playRewardVideo: null or empty means the method returns at once.
     */
    public String tipText;

    public TMTaskAdSdkImpl(Context context, SDKAdLoader adLoader) {
        this.context = context;
        this.adLoader = adLoader;
    }

    /**
     * 有奖视频处理
     */
    public void handleRewardRequest(final SDKAdLoader.SdkAdRequestWrapper requestWrapper){
        //判断请求类型
        final RequestType requestType = requestWrapper.requestType;
        // requestWrapper must be non-null; other request types leave the method without any
        // effect.
        if (requestType == RequestType.REWARD_VIDEO ||
                requestType == RequestType.POP_REWARD_VIDEO_UNLOCK||
                requestType == RequestType.POP_REWARD_VIDEO_BACKGROUND||
                requestType == RequestType.POP_REWARD_VIDEO_FORGROUND){
            if (requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adPositionId)) {
                String strAdPositionId = requestWrapper.extras.adPositionId;
                int adPositionId = 0;
                try {
                    // A non-numeric position id is caught and printed, and the value stays 0.
                    adPositionId = Integer.parseInt(strAdPositionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.logDebug(TMTaskAdSdkImpl.TAG, "asyGetCoinTaskByType: loadSdkAd");
            SDKAdLoader.SdkAdRequetExtras extras = requestWrapper.extras;

            AdData adData = null;
            int todayMaxNumber = 0;
            int todayMaxTime = 0;
            if(extras!=null){
                adData = extras.adData;
                if(adData!=null){
                    // Only positive limits replace the default of 0, so a zero or negative value
                    // from the ad data reads as 0.
                    if(adData.getMaxPullTimes() > 0){
                        todayMaxTime = adData.getMaxPullTimes();
                    }
                    if(adData.getMaxPullNumber() > 0){
                        todayMaxNumber = adData.getMaxPullNumber();
                    }
                }
            }
        }

    }

    public void playRewardVideo(final FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (!TextUtils.isEmpty(tipText)) {
            String type = "";
            com.ad.model.bean.ad.boring.Tips tips = null;
            // A missing wrapper, extras or ad data leaves type empty, which fails the check below
            // and returns.
            if(requestWrapper!=null && requestWrapper.extras!=null && requestWrapper.extras.adData!=null){
                AdData adData = requestWrapper.extras.adData;
                type = adData.getType();
                tips = adData.getTips();
            }
            // The comparison ignores case, so "Task" also passes.
            if(!"task".equalsIgnoreCase(type)){
                return;
            }
            Logger.logInfo("playRewardVideo====task no tip dialog");
        }


    }

    public void setStatsParams(StatsParams statsParams) {
        this.statsParams = statsParams;
    }

    public int getBannerHeight(int width, RequestType requestType) {
        // width and requestType are ignored; the dimension resource is converted to whole pixels
        // for the current screen density.
        return context.getResources().getDimensionPixelSize(R.dimen.gdt_up_banner_height);
    }

    public void resetTipText(){
        // After this, playRewardVideo does nothing until tipText is set again.
        tipText = null;
    }

}
