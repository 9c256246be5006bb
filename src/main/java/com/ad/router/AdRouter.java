package com.ad.router;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.video.RewardVideoActivity;
import com.base.common.tools.system.PackageUtil;
import com.base.config.multiapps.params.StatsParams;

/**
 * Opens the ad SDK's own pages: the own reward video and WeChat for a mini program ad.
 */
public class AdRouter {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void openRewardVideo(FragmentActivity activity, AdData adData, StatsParams statsParams,
                                       String requestTag, int position) {
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra(RewardVideoActivity.EXTRA_AD_DATA, adData);
        intent.putExtra(RewardVideoActivity.EXTRA_STATS_PARAMS, statsParams);
        intent.putExtra(RewardVideoActivity.EXTRA_REQUEST_TAG, requestTag);
        intent.putExtra(RewardVideoActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * A mini program opens inside WeChat: WeChat is started when installed.
     */
    public static boolean launchWeChatMini(Context context, int position, AdData adData) {
        return PackageUtil.launchMainActivityNoExtras(context, WECHAT_PACKAGE);
    }
}
