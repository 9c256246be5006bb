/*
 * Reward-video base that creates a BaseRewardVideo from the shared SDK's context when constructed.
 */
package com.ad.vendor.ks;

import com.ad.vendor.BaseRewardVideo;

public class KsBaseReward extends BaseKs {
    public BaseRewardVideo rewardVideo;

    public KsBaseReward(KuaiShouAdSdkImpl sdk) {
        super(sdk);
        rewardVideo = new BaseRewardVideo(sdk.context);
    }
}
