/*
 * Tests SDKAdLoader's reward-video flow through playRewardVideoWithExtra, the entry the page's
 * bridge calls, on a Host activity that implements SDKAdLoader.Holder. Each test chooses what the
 * stub server answers for a position through AdHandlers.setPosition, then starts a play. It then
 * uses until to run the main looper while polling for the loading or error dialogs, started
 * activities or the completion broadcast. The loader is a singleton, so setUp clears
 * SDKAdLoader.instance before each test. tearDown stops the server, restores app.server, clears
 * ad.stub.gdt and tears Glide down, so no state carries into the next test.
 */
package com.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.VideoView;

import com.ad.video.RewardVideoActivity;
import com.base.statistic.StatisticsTest;
import com.dorvabex.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.ad.view.dialog.RewardVideoLoadErrorDialog;
import com.base.config.multiapps.params.StatsParams;
import com.bumptech.glide.Glide;
import com.ad.session.video.VideoAdRequest;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.AdHandlers;
import stubs.StubServer;

/**
 * The reward video as the page's JS bridge plays it: playRewardVideoWithExtra(position id, token,
 * request id) on an activity that holds the loader, against the stub ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKAdLoaderTest {

    /** The game screen's part here: it holds the loader and the completion receiver. */
    public static class Host extends FragmentActivity implements SDKAdLoader.Holder {
        /**
         * Completion receiver the loader stores through setReceiver and reads back through
         * getReceiver.
         */
        BroadcastReceiver receiver;

        @Override
        public SDKAdLoader getLoader() {
            // Returns the singleton, which setUp resets for each test, rather than a loader owned
            // by this activity.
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
    }

    StubServer server;
    /**
     * Captured when the test instance is built, ahead of setUp starting the server, so tearDown
     * can restore the original value.
     */
    String appServer = System.getProperty("app.server");
    Host host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        SDKAdLoader.instance = null; // the app's own, not an earlier test's
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("app.server", appServer);
        System.clearProperty("ad.stub.gdt");
        // Glide keeps a process-wide instance; tearing it down keeps one test's image loads from
        // running into the next.
        Glide.tearDown();
    }

    /** Plays the position (set to give kind) as the page does, until its completion broadcast. */
    Intent play(String position, String kind, String requestId) throws Exception {
        AdHandlers.setPosition(position, "token", kind);
        host.getLoader().playRewardVideoWithExtra(host, position, "token", requestId);
        Intent[] done = new Intent[1];
        until(() -> (done[0] = lastBroadcast()) != null
                && requestId.equals(done[0].getStringExtra(SDKAdLoader.EXTRA_EXTERNAL_REQUEST_ID)));
        return done[0];
    }

    /**
     * Checks the condition up to 1000 times, idling the main looper and sleeping 10 ms between
     * tries, so both background work and main-thread posts get to run. It fails after about 10 s
     * of sleeping. OwnAdReportsTest reuses it.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Finds a dialog fragment by tag, or null once it has been removed.
     */
    DialogFragment dialog(String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Last broadcast the application sent, or null if none was recorded.
     */
    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(host.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /**
     * Own video: the loading dialog shows, then RewardVideoActivity starts with a video URI from
     * the stub's /ssp/video. After completion, a click on the bar and close, the broadcast carries
     * req-1 and click state true, and four distinct trackers are hit.
     */
    @Test
    public void ownVideoPlaysReportsAndBroadcastsCompletion() throws Exception {
        host.getLoader().playRewardVideoWithExtra(host, "1001", "reward_video_token", "req-1");
        // Commits the pending dialog transaction so the dialog can be looked up right away.
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog("rewardVideoLoadingDialog").getDialog().isShowing());

        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(RewardVideoActivity.class.getName(), started[0].getComponent().getClassName());
        // Starting an activity on the host only records the intent, so the intent is replayed into
        // a Robolectric-built activity.
        ActivityController<RewardVideoActivity> video = Robolectric.buildActivity(RewardVideoActivity.class, started[0]).setup();
        VideoView view = video.get().findViewById(R.id.reward_video_view);
        assertTrue(shadowOf(view).getVideoURIString().startsWith(server.url() + "/ssp/video"));

        // Robolectric plays no video, so the completion listener is called by hand.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        video.get().findViewById(R.id.reward_video_bar).performClick();
        video.get().findViewById(R.id.close).performClick();
        // The completion broadcast is read only after the video activity has gone through pause,
        // stop and destroy.
        video.pause().stop().destroy();

        Intent done = lastBroadcast();
        assertEquals(SDKAdLoader.ACTION_REWARD_VIDEO_PLAY_COMPLETE, done.getAction());
        assertEquals("req-1", done.getStringExtra(SDKAdLoader.EXTRA_EXTERNAL_REQUEST_ID));
        assertTrue(done.getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, false));
        List<Map<String, String>> tracked = StatisticsTest.received(server, "/track", 4);
        assertEquals("[click, complete, impression, progress]", tracked.stream().map(e -> e.get("event")).sorted().toList().toString());
    }

    /**
     * Dismissing the loading dialog before the ad answer is handled must leave no video activity
     * started.
     */
    @Test
    public void closingTheLoadingDialogBeforeTheAnswerPlaysNoVideo() throws Exception {
        host.getLoader().playRewardVideoWithExtra(host, "1002", "token", "req-closed");
        host.getSupportFragmentManager().executePendingTransactions();
        DialogFragment loading = dialog("rewardVideoLoadingDialog");
        loading.onDismiss(loading.getDialog()); // what closing it calls, before the answer is handled
        // Waiting for the loader's ad data makes sure the answer arrived after the dismissal.
        until(() -> host.getLoader().boringSdk.getAdData() != null);
        // Runs any main-thread work posted for that answer before checking that nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /**
     * A gdt position completes with click state false and stats params with session sdk and a URL
     * starting rid-; one tracker request is taken.
     */
    @Test
    public void gdtRewardVideoCompletesAndBroadcasts() throws Exception {
        Intent done = play("2001", "gdt", "req-gdt");
        assertFalse(done.getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, true));
        StatsParams stats = done.getParcelableExtra("EXTRA_STATS_PARAMS");
        assertEquals("sdk", stats.getStatsSession());
        assertTrue(stats.getStatsUrl().startsWith("rid-"));
        assertEquals(1, StatisticsTest.received(server, "/track", 1).size());
    }

    @Test
    public void kuaishouRewardAndFullScreenVideosComplete() throws Exception {
        // Each video reports its show (the ad's impression tracker) and no click.
        assertFalse(play("3001", "kuaishou", "req-ks").getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, true));
        // This play waits for its own request id, so the first play's broadcast can't satisfy it.
        assertFalse(play("3002", "kuaishou_full", "req-ks-full").getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, true));
        // Left unsorted because both entries carry the same name.
        assertEquals("[impression, impression]", StatisticsTest.received(server, "/track", 2).stream().map(e -> e.get("event")).toList().toString());
    }

    @Test
    public void toutiaoRewardVideoCompletes() throws Exception {
        assertFalse(play("4001", "toutiao", "req-tt").getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, true));
        assertEquals("impression", StatisticsTest.received(server, "/track", 1).get(0).get("event"));
    }

    /**
     * A task position gets its ad data but no video. After 10 s of looper time the loading dialog
     * is gone and the error dialog shows.
     */
    @Test
    public void taskGetsNoAnswerAndTimesOutToTheErrorDialog() throws Exception {
        AdHandlers.setPosition("5001", "token", "task");
        host.getLoader().playRewardVideoWithExtra(host, "5001", "token", "req-task");
        until(() -> host.getLoader().boringSdk.getAdData() != null);
        assertTrue(dialog("rewardVideoLoadingDialog").getDialog().isShowing());
        // idleFor moves the looper clock ahead by 10 s, so delayed main-thread tasks run without
        // any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(null, dialog("rewardVideoLoadingDialog"));
        assertTrue(dialog("rewardVideoLoadErrorDialog").getDialog().isShowing());
    }

    /**
     * For the none and error kinds, playRewardVideoAndLoad must call onNoAd and replace the
     * loading dialog with the error dialog. The error dialog is closed each round so the next
     * round starts with none showing.
     */
    @Test
    public void noAdAndServerErrorCloseTheLoadingAndShowTheErrorDialog() throws Exception {
        for (String kind : new String[]{"none", "error"}) {
            AdHandlers.setPosition("6001", "token", kind);
            List<String> noAd = new ArrayList<>();
            host.getLoader().playRewardVideoAndLoad(host, "6001", "token", "req-6", true, true, new VideoAdRequest() {
                public void onVideoPageClose() {}
                public void onNoAd(SDKAdLoader.SdkAdRequestWrapper w, String message) { noAd.add(kind); }
                public void onDataLoaded(AdSdkDataInterface data) {}
                public void onAdLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper w) {}
                public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper w) {}
            }, null);
            until(() -> !noAd.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, dialog("rewardVideoLoadingDialog"));
            assertTrue(dialog("rewardVideoLoadErrorDialog").getDialog().isShowing());
            dialog("rewardVideoLoadErrorDialog").getDialog().findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * hasAdAvailable turns true after a gdt play and false after releaseAds. For an api_tips
     * position a dialog tagged dialog shows first, and the video activity starts only after that
     * dialog is clicked.
     */
    @Test
    public void availableVideoIsReleasedAndTipsComeBeforeTheOwnVideo() throws Exception {
        assertFalse(host.getLoader().hasAdAvailable());
        play("7001", "gdt", "req-7");
        assertTrue(host.getLoader().hasAdAvailable());
        host.getLoader().releaseAds();
        assertFalse(host.getLoader().hasAdAvailable());

        AdHandlers.setPosition("7002", "token", "api_tips");
        host.getLoader().playRewardVideoWithExtra(host, "7002", "token", "req-tips");
        until(() -> dialog("dialog") != null && dialog("dialog").getDialog().isShowing());
        // peek leaves the record in place; get at the end consumes the one started after the
        // click.
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
        dialog("dialog").getView().performClick();
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With ad.stub.gdt set to click, the gdt play reports click state true. With skip, a play
     * closed before its end must send no broadcast within 5 s of looper time.
     */
    @Test
    public void vendorVideoClickedIsReportedAndClosedBeforeItsEndSendsNoCompletion() throws Exception {
        System.setProperty("ad.stub.gdt", "click");
        assertTrue(play("8002", "gdt", "req-click").getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, false));
        // Releasing the first ad and clearing recorded broadcasts means lastBroadcast stays null
        // unless the skipped play sends one.
        host.getLoader().releaseAds();
        shadowOf(host.getApplication()).clearBroadcastIntents();
        System.setProperty("ad.stub.gdt", "skip");
        AdHandlers.setPosition("8001", "token", "gdt");
        host.getLoader().playRewardVideoWithExtra(host, "8001", "token", "req-skip");
        // Waits until the gdt loader holds its reward video ad, so the 5 s window starts after the
        // ad has loaded.
        until(() -> host.getLoader().gdtSdk.rewardVideoAd != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(null, lastBroadcast());
    }
}
