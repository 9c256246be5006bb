/*
 * Logs a caught exception through Logger.logError and posts it through CrashReport, with Bugly's
 * server URL pointed at a local HttpServer. The test then checks that an exception upload arrives
 * carrying the app's Bugly id and package name in its headers.
 */
package com.base.clog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.special.game.app.MyApplication;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentLinkedQueue;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logsAndReportsCaughtExceptionThroughBugly() throws Exception {
        // Bugly, set up by MyApplication through Logger.init, uploads to a server on this machine.
        ConcurrentLinkedQueue<Headers> uploads = new ConcurrentLinkedQueue<>();
        // Port 0 lets the system pick a free port, which is read back for the server URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read fully before answering so the client finishes sending its upload.
            exchange.getRequestBody().readAllBytes();
            uploads.add(exchange.getRequestHeaders());
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            CrashReport.setServerUrl("http://localhost:" + server.getAddress().getPort() + "/rqd/async");
            Exception e = new IllegalStateException("caught");
            Logger.logError("LoggerTest", "request failed", e);
            CrashReport.postCatchedException(e, Thread.currentThread());

            Headers report = null;
            // Polls up to 200 times with 100 ms sleeps, about 20 s, idling the main looper each
            // time in case the upload is posted through it.
            for (int i = 0; i < 200 && report == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                for (Headers h : uploads) {
                    if ("830".equals(h.getFirst("Cmd"))) { // Bugly's exception upload
                        report = h;
                    }
                }
            }
            assertNotNull(report);
            assertEquals(MyApplication.BUGLY_APP_ID, report.getFirst("Prodid"));
            assertEquals(MyApplication.getInstance().getPackageName(), report.getFirst("Bundleid"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
