/*
 * Robolectric tests that drive HttpRequestManager's GET and POST builders against a StubServer,
 * which is started before each test and stopped after it. Callbacks append results to one shared
 * list. await pumps the main looper until an entry arrives and removes it, so results are read in
 * the order the callbacks fire. The first test covers parsed answers, an HTTP error reaching
 * onFail and a network failure against a port with no listener. The second shows a cached answer
 * reaching onCacheSuccess before the fresh answer reaches onSuccess.
 */
package com.base.common.arch.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.mode.MediaTypes;
import com.base.config.multiapps.bean.AppConfigResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    public static final String BASE = "http://config.example/multiapps/";

    private StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits, idling the main looper, until a callback has put something into the list.
     */
    public static Object await(List<Object> got) throws InterruptedException {
        // The loop runs up to 1000 rounds of 10 ms, about ten seconds. Each round runs queued
        // main-looper tasks, where the callbacks are delivered. If nothing arrives in time,
        // remove(0) on the empty list throws and the test fails.
        for (int i = 0; i < 1000 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.remove(0);
    }

    /**
     * Adapts String callbacks to the list. A success adds the body. A failure adds the code and
     * message joined by a space, so 400 and "missing packName" become "400 missing packName".
     */
    public static ACallback<String> into(List<Object> got) {
        return new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                got.add(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                got.add(errCode + " " + errMsg);
            }
        };
    }

    @Test
    public void getAndPostComeBackParsedAndFailuresReachOnFail() throws Exception {
        List<Object> got = new ArrayList<>();
        // The JSON body stores a config for the package. The answer, parsed as AppConfigResult, is
        // expected to carry version name "1".
        HttpRequestManager.post("config", false).baseUrl(BASE)
                .body("{\"packName\":\"com.dorratia.master.sheep\",\"config\":{\"rule\":2}}", MediaTypes.APPLICATION_JSON)
                .execute(new ACallback<AppConfigResult>() {
                    @Override
                    public void onSuccess(AppConfigResult data) {
                        got.add(data);
                    }
                });
        assertEquals("1", ((AppConfigResult) await(got)).getConfigVersionName());

        // This GET reads back the config just posted, with caching off. Its rule of 2 comes from
        // the POST body above.
        HttpRequestManager.get("config").baseUrl(BASE).addParam("packName", "com.dorratia.master.sheep")
                .setCache(false).request(new ACallback<AppConfigResult>() {
                    @Override
                    public void onSuccess(AppConfigResult data) {
                        got.add(data);
                    }
                });
        assertEquals(2, ((AppConfigResult) await(got)).getConfig().getRule());

        // Leaving out packName makes the stub answer 400, which reaches onFail through into().
        HttpRequestManager.get("config").baseUrl(BASE).request(into(got));
        assertEquals("400 missing packName", await(got));

        int closed;
        // Port 0 binds any free port. Closing the socket at once leaves that port with no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Pointing SERVER at the closed port makes the next call fail at the network level. It
        // reaches onFailure with ERROR_NETWORK instead of an HTTP status.
        System.setProperty(HttpRequestManager.SERVER, "http://127.0.0.1:" + closed);
        HttpRequestManager.get("config").baseUrl(BASE).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                got.add(data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                got.add(errCode);
            }
        });
        assertEquals(HttpRequestManager.ERROR_NETWORK, await(got));
    }

    @Test
    public void aCachedAnswerReachesOnCacheSuccessBeforeTheNewOne() throws Exception {
        List<Object> got = new ArrayList<>();
        // The first POST and GET for "a.b" store version "1" and read it back; that answer is then
        // available from the cache.
        HttpRequestManager.post("config").baseUrl(BASE)
                .body("{\"packName\":\"a.b\",\"config\":{}}", MediaTypes.APPLICATION_JSON).request(into(got));
        await(got);
        HttpRequestManager.get("config").baseUrl(BASE).addParam("packName", "a.b").request(into(got));
        assertEquals("{\"config\":{},\"status\":\"1\",\"configVersionName\":\"1\"}", await(got));

        // Posting the same config again makes the server's version name "2", as the final assert
        // shows.
        HttpRequestManager.post("config").baseUrl(BASE)
                .body("{\"packName\":\"a.b\",\"config\":{}}", MediaTypes.APPLICATION_JSON).request(into(got));
        await(got);
        // This GET has a cached answer, so two results arrive in order: onCacheSuccess with the
        // old body at version 1, then onSuccess with the server's version 2.
        HttpRequestManager.get("config").baseUrl(BASE).addParam("packName", "a.b").request(new ACallback<String>() {
            @Override
            public void onCacheSuccess(String data) {
                got.add("cache " + data);
            }

            @Override
            public void onSuccess(String data) {
                got.add(data);
            }
        });
        assertEquals("cache {\"config\":{},\"status\":\"1\",\"configVersionName\":\"1\"}", await(got));
        assertEquals("{\"config\":{},\"status\":\"1\",\"configVersionName\":\"2\"}", await(got));
    }
}
