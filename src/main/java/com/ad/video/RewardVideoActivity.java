package com.ad.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.boring.AdData;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.dorvabex.core.R;

/**
 * Plays the own ad server's reward video ("api" ads). Showing it sends the impression trackers;
 * tapping the ad's bar opens or downloads what it promotes and sends the click trackers; playing it
 * to the end sends the progress, complete and task trackers. Closing it after the end sends the
 * completion broadcast with the page's request id and whether the ad was clicked.
 */
public class RewardVideoActivity extends FragmentActivity implements View.OnClickListener {
    public static final String EXTRA_AD_DATA = "adData";
    public static final String EXTRA_STATS_PARAMS = "EXTRA_STATS_PARAMS";
    public static final String EXTRA_REQUEST_TAG = "requestTag";
    public static final String EXTRA_POSITION = "position";

    /**
     * The last ad played to the end; the own ad SDK asks it whether its current video is done.
     */
    public static AdData sVideoCompleteData;

    public AdData adData;
    public StatsParams statsParams;
    public String requestTag;
    public VideoView videoView;
    public boolean playComplete;
    public boolean clicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_reward_video);
        adData = (AdData) getIntent().getSerializableExtra(EXTRA_AD_DATA);
        statsParams = getIntent().getParcelableExtra(EXTRA_STATS_PARAMS);
        requestTag = getIntent().getStringExtra(EXTRA_REQUEST_TAG);
        if (adData == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.reward_video_title)).setText(adData.getAdTitle());
        findViewById(R.id.reward_video_bar).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        videoView = findViewById(R.id.reward_video_view);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoComplete();
            }
        });
        if (adData.getIncVideo() != null && adData.getIncVideo().getUrl() != null) {
            videoView.setVideoURI(Uri.parse(adData.getIncVideo().getUrl()));
            videoView.start();
        }
        BoringAdDataUtil.reportExposure(this, adData);
    }

    public void onVideoComplete() {
        if (playComplete) {
            return;
        }
        playComplete = true;
        sVideoCompleteData = adData;
        BoringAdDataUtil.reportVideoProgress(adData);
        BoringAdDataUtil.reportCompleteExpose(adData);
        if (adData.isTask()) {
            BoringAdDataUtil.reportTaskTrackers(adData);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finish();
        } else {
            clicked = true;
            BoringAdDataUtil.clickFeed(this, adData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playComplete) {
            if (statsParams == null) {
                statsParams = new StatsParams();
            }
            statsParams.setStatsSession("api");
            statsParams.setStatsRegion(clicked ? "2" : "1");
            if (adData.getRewardStyle() == 1) {
                statsParams.setStatsChannel(AbstractStatistic.Ref.integral_wall_download.toString());
            }
            statsParams.setStatsUrl(adData.getRid());
            Intent intent = new Intent(SDKAdLoader.ACTION_REWARD_VIDEO_PLAY_COMPLETE);
            intent.putExtra(EXTRA_STATS_PARAMS, statsParams);
            intent.putExtra(SDKAdLoader.EXTRA_EXTERNAL_REQUEST_ID, requestTag);
            intent.putExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, clicked);
            sendBroadcast(intent);
        }
    }
}
