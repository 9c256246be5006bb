/*
 * Base for GDT reward video classes; it adds a BaseRewardVideo built from the impl's context.
 */
package com.ad.vendor.gdt;

import com.ad.vendor.BaseRewardVideo;

/**
 * @描述: 广点通 -激励视频基类
 */

public class GdtBaseReward extends BaseGdt {

    public BaseRewardVideo rewardVideo;


    public GdtBaseReward(GDTAdSdkImpl impl) {
        super(impl);

        rewardVideo = new BaseRewardVideo(impl.context);
    }




}
