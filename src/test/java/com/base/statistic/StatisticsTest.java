/*
 * Sends statistics events through the stats builders, StatsCore and StatisticsManager to a stub
 * server that is started fresh for each test. It then reads back what the server recorded on each
 * path and compares fields. The received helper polls the server while idling the main looper,
 * since events go out from posted work. One test pauses HTTP requests through a static flag, so
 * events pile up in QueueStatistic's static queue until it is flushed.
 */
package com.base.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.tools.cipher.MD5;
import com.base.statistic.stats_core.StatsCore;
import com.base.statistic.stats_own.AdReportStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.base.statistic.stats_own.QueueStatistic;
import com.base.statistic.stats_own.StatisticsManager;
import com.base.statistic.stats_own.StatsBuilder;
import com.base.statistic.stats_own.bean.AdSdkInfo;
import com.base.statistic.stats_own.utils.ParamsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads back what the stub server's path kept, idling the main looper until count events came.
     */
    public static List<Map<String, String>> received(StubServer server, String path, int count) throws Exception {
        // Each round replaces events with the whole list the path has recorded so far, so count is
        // a minimum that includes earlier events. After 1000 rounds it returns whatever came
        // without failing, and the callers' indexing and assertions catch any shortfall.
        List<Map<String, String>> events = new ArrayList<>();
        for (int i = 0; i < 1000 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            try (Reader in = new InputStreamReader(new URL(server.url() + path + "?received").openStream())) {
                events = new Gson().fromJson(in, new TypeToken<List<Map<String, String>>>() {}.getType());
            }
        }
        return events;
    }

    @Test
    public void anEventReachesTheReportWithItsTypeFieldsAndTheDeviceParams() throws Exception {
        // collect sends an exposure event of type inview that carries the given iType and ext.
        new ExposureStatistic.Builder().setIType("game_version").setExt("1.0.3").build().collect();
        Map<String, String> event = received(server, "/data/report/client", 1).get(0);
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("inview", event.get("type"));
        assertEquals("game_version", event.get("iType"));
        assertEquals("1.0.3", event.get("ext"));
        // Device params reach the event without being set here: the auth id as deviceId, plus
        // appType, os and verCode.
        assertEquals(ParamsUtil.getAuthId(ctx), event.get("deviceId"));
        assertEquals("sheep", event.get("appType"));
        assertEquals("android", event.get("os"));
        assertEquals("1.0", event.get("verCode"));
    }

    @Test
    public void adReportsReachTheAdLogWithTheTitleDigestAndAdEventsKeepTheirType() throws Exception {
        // Builder names differ from the wire names: positionId goes out as adPosId, source as from
        // and status as emptyExp, and the title arrives as its MD5 hex digest.
        new AdReportStatistic.Builder("adclick").adId("a1").positionId("p1").positionType("splash")
                .source("sdk_bo").status("0").title("Sheep").build().send();
        Map<String, String> ad = received(server, "/adlog/report", 1).get(0);
        assertEquals("adclick", ad.get("type"));
        assertEquals("a1", ad.get("adId"));
        assertEquals("p1", ad.get("adPosId"));
        assertEquals("sdk_bo", ad.get("from"));
        assertEquals("0", ad.get("emptyExp"));
        assertEquals(MD5.hexDigest("Sheep".getBytes()), ad.get("adTitleMd5"));

        // The type is lowercased on the way out: GameInView arrives as gameinview.
        new AdStatistic.Builder("GameInView").build().collect();
        // Waiting for the first event before sending the second keeps their order at indexes 0 and
        // 1.
        received(server, "/data/report/client", 1);
        new AdStatistic.Builder("addeeplink").build().report();
        List<Map<String, String>> events = received(server, "/data/report/client", 2);
        assertEquals("gameinview", events.get(0).get("type"));
        assertEquals("addeeplink", events.get(1).get("type"));
    }

    @Test
    public void eventsWaitWhileRequestsArePausedAndGoOutWhenTheQueueIsFlushed() throws Exception {
        // While requestPaused is set, both collect and send put the event in QueueStatistic.queue
        // instead of posting it; unsetting the flag does not send them, as the size of 2 shows.
        HttpRequestManager.requestPaused = true;
        new ExposureStatistic.Builder().setIType("game_update").build().collect();
        new ExposureStatistic.Builder().setIType("game_version").build().send();
        HttpRequestManager.requestPaused = false;
        assertEquals(2, QueueStatistic.queue.size());

        // flush posts the queued events and leaves the queue empty.
        new QueueStatistic().flush();
        List<Map<String, String>> events = received(server, "/data/report/client", 2);
        assertEquals(2, events.size());
        assertTrue(QueueStatistic.queue.isEmpty());
    }

    @Test
    public void statsCoreReportsGoOutAsEvents() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The StatsBuilder category n7 goes out as the click's newsId.
        StatsCore.reportClick(ctx, "menu", new StatsBuilder(new StatsBuilder.Builder().setCategory("n7")));
        // Each report is awaited before the next, so the four events sit in call order at counts
        // 1, 2, 3 and 4.
        received(server, "/data/report/client", 1);
        StatsCore.reportState(ctx, "STATS_CLICK_STATUS_SUCCESS");
        received(server, "/data/report/client", 2);
        StatsCore.reportPushClick(ctx, "notice", null);
        received(server, "/data/report/client", 3);
        // The third argument of reportAdState goes out as from.
        StatsCore.reportAdState(ctx, "splash", "home");
        List<Map<String, String>> events = received(server, "/data/report/client", 4);
        assertEquals("click", events.get(0).get("type"));
        assertEquals("n7", events.get(0).get("newsId"));
        assertEquals("state", events.get(1).get("type"));
        assertEquals("STATS_CLICK_STATUS_SUCCESS", events.get(1).get("sType"));
        assertEquals("pushclick", events.get(2).get("type"));
        assertEquals("adstate", events.get(3).get("type"));
        assertEquals("home", events.get(3).get("from"));
    }

    @Test
    public void aTrackingUrlIsPingedWithItsPlaceholdersFilledOncePerKey() throws Exception {
        AdSdkInfo info = new AdSdkInfo();
        info.setSdkKey("t1");
        info.setEnabled(true);
        // The placeholders mix three and two underscores; the checks below show ts filled with a
        // positive time, dpi with StatisticsManager.dpi, title with the sdk key t1 and ldp with
        // true.
        String url = server.url() + "/track?ts=___TIMESTAMP___&dpi=__DPI__&title=___TITLE___&ldp=___LDP___";
        assertTrue(StatisticsManager.getInstance().request(url, false, "ping-1", info));
        // A second request under the same key ping-1 returns false and sends nothing, so the path
        // holds two pings, not three.
        assertFalse(StatisticsManager.getInstance().request(url, false, "ping-1", info));
        received(server, "/track", 1);
        assertTrue(StatisticsManager.getInstance().request(url));
        List<Map<String, String>> pings = received(server, "/track", 2);
        assertEquals(2, pings.size());
        assertTrue(Long.parseLong(pings.get(0).get("ts")) > 0);
        assertEquals(StatisticsManager.dpi, pings.get(0).get("dpi"));
        assertEquals("t1", pings.get(0).get("title"));
        assertEquals("true", pings.get(0).get("ldp"));
        // The one-argument request has no AdSdkInfo, so the title placeholder goes out unfilled.
        assertEquals("___TITLE___", pings.get(1).get("title"));
    }
}
