/*
 * Shares the SDK implementation and builds a BaseRewardVideo from its context at construction.
 */
package com.ad.vendor.tt;

import com.ad.vendor.BaseRewardVideo;

public class TTBaseReward extends BaseTT {

    public BaseRewardVideo rewardVideo;

    public TTBaseReward(ToutiaoAdAdkImpl impl) {
        super(impl);
        rewardVideo = new BaseRewardVideo(impl.context);
    }
}
