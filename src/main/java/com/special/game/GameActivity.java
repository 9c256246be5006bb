package com.special.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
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

    /**
     * The page's banner (showBannerAd): AdvertisementJsBridge hands in the position's id and token
     * and where it goes, Gravity.TOP or BOTTOM. The own ad server's ad for the position (a web
     * banner) shows its title in the banner container; tapping it opens the ad.
     */
    @Override
    public void loadAd(String positionId, String token, int gravity) {
        final ViewGroup container = findViewById(R.id.fl_banner_container);
        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = gravity;
        container.requestLayout();
        SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
        extras.adPositionId = positionId;
        extras.scene = token;
        getLoader().enqueueRequest(new SDKAdLoader.SdkAdRequest() {
            @Override
            public void onDataLoaded(final AdSdkDataInterface data) {
                TextView banner = (TextView) getLayoutInflater().inflate(R.layout.game_banner, container, false);
                banner.setText(data.getTitle());
                banner.setOnClickListener(data::onClick);
                container.removeAllViews();
                container.addView(banner);
                data.bindAdViewWithType(banner, RequestType.WEB_BANNER);
                show();
            }

            @Override
            public void onNoAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String message) {
            }

            @Override
            public void onAdLoaded(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
            }

            @Override
            public void onAdClicked(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
            }
        }, AdSdkVendor.BORING_API, RequestType.WEB_BANNER, extras);
    }

    @Override
    public void show() {
        findViewById(R.id.fl_banner_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        findViewById(R.id.fl_banner_container).setVisibility(View.GONE);
    }

    /**
     * The page's interstitial (showInters): the position's ad over the middle of the game, until
     * the page hides it.
     */
    @Override
    public void setAdPosition(BoringAdPositionInfo adPositionInfo) {
        loadAd(adPositionInfo.getId(), adPositionInfo.getToken(), Gravity.CENTER);
    }
}
