/*
 * Robolectric tests of ImageLoader, which loads through Glide. Each test starts a loopback
 * HttpServer, and server() points the app.server property at it so the HTTP layer's client reaches
 * it. Images load into 8 by 8 ImageViews, and await pumps the main looper until a drawable is set
 * or a failure flag turns true. The first test loads one resource and two URLs, then checks a
 * pixel, the User-Agent, and that the cookie from the first response goes out with the second
 * request. The second test checks that a 404 reaches onError. tearDown resets Glide and restores
 * app.server.
 */
package com.base.common.arch.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * These are the image bytes the success handler serves. The first test expects the decoded
     * bitmap's pixel (0,0) to be Color.RED.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==");

    /**
     * The value is read when the test instance is created, so tearDown can restore it after
     * server() overwrites it.
     */
    String appServer = System.getProperty("app.server");

    @After
    public void tearDown() {
        // Glide.tearDown drops the Glide singleton and its caches, so a later test cannot get an
        // image from memory.
        Glide.tearDown();
        System.setProperty("app.server", appServer);
    }

    static ImageView view() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed layout params give the view a size Glide can read without a layout pass, so loads
        // do not wait for measuring.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        return view;
    }

    static void await(ImageView view, boolean[] failed) throws InterruptedException {
        // The loop runs up to 3000 rounds of 10 ms, about 30 seconds. It ends early once a
        // drawable is set or failed[0] is true. The one-element array lets a callback set the
        // flag.
        for (int i = 0; i < 3000 && view.getDrawable() == null && !failed[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void await(ImageView view) throws InterruptedException {
        await(view, new boolean[1]);
        assertNotNull(view.getDrawable());
    }

    static HttpServer server(HttpHandler handler) throws IOException {
        // Port 0 picks a free loopback port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        // Image loads take the HTTP layer's client, whose app.server setting sends them here.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void loadsResourceAndHttpImagesThroughOkHttpWithCookies() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = server(exchange -> {
            // Records each request's User-Agent and Cookie. A missing header is printed as "null".
            requests.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            // Every answer sets sid=42, so a client that keeps cookies sends it on its next
            // request.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=42");
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        try {
            ImageView fromRes = view();
            ImageLoader.getInstance().loadResource(fromRes, android.R.drawable.star_on);
            await(fromRes);

            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            // The second URL adds "?2" so it differs from the first, and Glide must fetch it
            // rather than reuse its cached result.
            ImageView first = view(), second = view();
            ImageLoader.getInstance().loadUrlDefault(first, url);
            await(first);
            ImageLoader.getInstance().loadUrlDefault(second, url + "?2");
            await(second);

            assertEquals(Color.RED, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0));
            // Two requests are expected, one per URL; the resource load makes none.
            assertEquals(2, requests.size());
            // The first request goes out before any Set-Cookie has been received, so its Cookie
            // header is null.
            assertTrue(requests.get(0), requests.get(0).startsWith("okhttp/3.12.13 null"));
            assertEquals("okhttp/3.12.13 sid=42", requests.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedLoadReachesOnError() throws Exception {
        HttpServer server = server(exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        boolean[] failed = {false};
        ImageLoader.getInstance().loadUrlWithCallback(view(), "http://127.0.0.1:" + server.getAddress().getPort() + "/none.png",
                new ImageLoader.Callback() {
                    public void onSuccess() { }

                    public void onError() { failed[0] = true; }
                });
        // No drawable ever reaches this fresh view, so only onError setting failed[0] ends the
        // wait before the timeout.
        await(view(), failed);
        server.stop(0);
        assertTrue(failed[0]);
    }
}
