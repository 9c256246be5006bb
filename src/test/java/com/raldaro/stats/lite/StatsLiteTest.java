/*
 * Checks that a statistic's reports reach the stub server with the shared param fields. An event
 * posted to /data/client carries its type plus the device id, package name, app type and app
 * version. An ad log posted to /log/report carries an extra set through ParamField together with
 * the os field.
 */
package com.raldaro.stats.lite;

import static com.base.statistic.StatisticsTest.received;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.base.common.arch.ParamsUtil;
import com.raldaro.stats.lite.stats.AbstractStatistic;
import com.raldaro.stats.lite.stats.ParamField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatsLiteTest {

    @Test
    public void eventsAndAdReportsArePostedWithTheParamFields() throws Exception {
        StubServer server = StubServer.startForApp();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            AbstractStatistic statistic = new AbstractStatistic();
            Map<String, Object> params = statistic.getParams();
            params.put("type", "click");
            statistic.sendReport(params);
            // Waits for one request on the event path and reads the first one as a map of its form
            // fields.
            Map<String, String> event = received(server, "/data/client", 1).get(0);
            assertEquals("click", event.get("type"));
            assertEquals(ParamsUtil.getAuthId(ctx), event.get("deviceId"));
            assertEquals(ctx.getPackageName(), event.get("packName"));
            assertEquals("sheep", event.get("appType"));
            assertEquals("1.0", event.get("appVersion"));

            // The extra is put before getParams builds the ad log's map so that it is included,
            // and it is cleared right after so the static extra does not leak into later reports.
            ParamField.putExtra("adId", "a9");
            statistic.sendAdlog(statistic.getParams());
            ParamField.clearExtra();
            Map<String, String> ad = received(server, "/log/report", 1).get(0);
            assertEquals("a9", ad.get("adId"));
            assertEquals("android", ad.get("os"));
        } finally {
            server.stop();
        }
    }
}
