package com.special.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.ad.SDKAdLoader;
import com.base.statistic.stats_own.ExposureStatistic;
import com.braratra.bean.BoringAdPositionInfo;
import com.braratra.jsbridge.AdvertisementHolder;
import com.braratra.ui.GameWebFragment;
import com.common.deeplink.DeepLinkActivity;
import com.dorratia.master.sheep.R;

/**
 * The game screen, opened by SplashActivity with the game's url, the DATA flag and the launching
 * intent's data. It hosts the game page (GameWebFragment), whose JS bridges play reward videos
 * through this screen's loader and show its banner; a deep link in the data gets its back button
 * (DeepLinkActivity).
 */
public class GameActivity extends DeepLinkActivity implements SDKAdLoader.Holder, AdvertisementHolder {

    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        if (savedInstanceState == null) {
            // SplashActivity's url ends with a newline, which the page's address must not keep.
            String url = getIntent().getStringExtra("url");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_game_container, GameWebFragment.newInstance(url == null ? null : url.trim()))
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        // The page's reward-video receiver (RewardVideoJsBridge) is registered on this screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public SDKAdLoader getLoader() {
        return SDKAdLoader.getInstance();
    }

    @Override
    public void setReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    @Override
    public void onDeepLinkExposure(String from, String deepLink) {
        report("deeplink_inview", from, deepLink);
    }

    @Override
    public void onDeepLinkClicked(String from, String deepLink) {
        report("deeplink_click", from, deepLink);
    }

    private static void report(String iType, String from, String deepLink) {
        new ExposureStatistic.Builder().setIType(iType).setFromLoc(from).setExt(deepLink).build().collect();
    }

    @Override
    public void loadAd(String scene, String originalId, int adType) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void setAdPosition(BoringAdPositionInfo adPositionInfo) {
    }
}
