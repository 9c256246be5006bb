/*
 * Checks that the held current config reports the sheep stats app type. It then posts a full
 * config to the stub server, reads it back with a GET and parses it into AppConfigResult. The
 * nested beans' values and the defaults for absent fields are compared one by one, and removing a
 * tab shows that validity depends on the tab list.
 */
package com.base.config.multiapps;

import static com.base.common.arch.http.HttpRequestManagerTest.BASE;
import static com.base.common.arch.http.HttpRequestManagerTest.await;
import static com.base.common.arch.http.HttpRequestManagerTest.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.mode.MediaTypes;
import com.base.config.multiapps.bean.AppConfigResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MultiConfigManagerTest {

    @Test
    public void theCurrentConfigIsHeldAndConfigBeansParseFromTheServer() throws Exception {
        // This is read before any server starts, so the value is held without a request.
        assertEquals("sheep", MultiConfigManager.currentConfig.getStatsAppType());

        StubServer server = StubServer.startForApp();
        try {
            List<Object> got = new ArrayList<>();
            HttpRequestManager.post("config", false).baseUrl(BASE).body("{'packName':'" + Config.packName + "','config':{"
                    + "'tab':[{'code':'-1','name':'Home'},{'code':'2','name':'My'}],'channel':[{'name':'Games','code':7}],"
                    + "'gameList':[{'gameName':'Speed ball'}],'banner':{'interval':3,'banners':[{'img':'b.png'}]},"
                    + "'taoKe':{},'rewardVideoFailJump':{}},'start':{'oppo':{'playurl':'v.mp4'}}}", MediaTypes.APPLICATION_JSON)
                    .request(into(got));
            // Waiting for the POST's answer keeps the GET from reaching the server before the
            // config is stored.
            await(got);
            HttpRequestManager.get("config", false).baseUrl(BASE).addParam("packName", Config.packName)
                    .request(new ACallback<AppConfigResult>() {
                        @Override
                        public void onSuccess(AppConfigResult data) {
                            got.add(data);
                        }
                    });
            AppConfigResult result = (AppConfigResult) await(got);
            AppConfigResult.Config config = result.getConfig();
            assertTrue(AppConfigResult.validAppConfigResult(result));
            assertEquals("My", config.getTab().get(1).getName());
            assertEquals(7, config.getChannel().get(0).code);
            assertEquals("Speed ball", config.getGameBeans().get(0).gameName);
            // JSON keys differ from field names: img lands in mImageUrl, and playurl is read back
            // through getVideo.
            assertEquals("b.png", config.getBanner().banners.get(0).mImageUrl);
            assertEquals("v.mp4", result.getStart().getOppo().getVideo());
            assertNotNull(config.getTaoKe());
            assertNotNull(config.getRewardVideoFailJump());
            // Neither maskIconInterval nor a permission config was posted, so 15000 and the
            // default-SMS flag come from defaults.
            assertEquals(15000, config.getMaskIconInterval());
            assertTrue(config.getPermissionConfig().isShowDefaultSms());

            config.getTab().remove(1);
            // With only the Home tab left, the same result no longer counts as valid.
            assertFalse(AppConfigResult.validAppConfigResult(result));
        } finally {
            server.stop();
        }
    }
}
