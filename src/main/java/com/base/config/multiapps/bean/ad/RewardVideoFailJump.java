package com.base.config.multiapps.bean.ad;

import java.io.Serializable;

/**
 * The config's "rewardVideoFailJump" section; nothing reads its fields.
 */
public class RewardVideoFailJump implements Serializable {
}
