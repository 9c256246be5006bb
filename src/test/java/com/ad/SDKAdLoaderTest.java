package com.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * The reward video as the page's JS bridge plays it: playRewardVideoWithExtra(position id, token,
 * request id) on an activity that holds the loader, against the stub ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKAdLoaderTest {

    /** The game screen's part here: it holds the loader and the completion receiver. */
    public static class Host extends FragmentActivity implements SDKAdLoader.Holder {
        BroadcastReceiver receiver;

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
    }

    StubServer server;
    Host host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        fail("timed out");
    }

    DialogFragment dialog(String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(host.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void ownVideoPlaysReportsAndBroadcastsCompletion() throws Exception {
        host.getLoader().playRewardVideoWithExtra(host, "1001", "reward_video_token", "req-1");
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog("rewardVideoLoadingDialog").getDialog().isShowing());

        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(RewardVideoActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<RewardVideoActivity> video = Robolectric.buildActivity(RewardVideoActivity.class, started[0]).setup();
        VideoView view = video.get().findViewById(R.id.reward_video_view);
        assertTrue(shadowOf(view).getVideoURIString().startsWith(server.url() + "/ssp/video"));

        shadowOf(view).getOnCompletionListener().onCompletion(null);
        video.get().findViewById(R.id.reward_video_bar).performClick();
        video.get().findViewById(R.id.close).performClick();
        video.pause().stop().destroy();

        Intent done = lastBroadcast();
        assertEquals(SDKAdLoader.ACTION_REWARD_VIDEO_PLAY_COMPLETE, done.getAction());
        assertEquals("req-1", done.getStringExtra(SDKAdLoader.EXTRA_EXTERNAL_REQUEST_ID));
        assertTrue(done.getBooleanExtra(SDKAdLoader.EXTRA_EXTERNAL_CLICK_STATE, false));
        List<Map<String, String>> tracked = StatisticsTest.received(server, "/track", 4);
        assertEquals("[impression, progress, complete, click]", tracked.stream().map(e -> e.get("event")).toList().toString());
    }
}
