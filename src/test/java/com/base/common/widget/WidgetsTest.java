/*
 * Lays out the common widgets in a Robolectric activity and checks their sizes, visibility and
 * child rows. It also draws the round and gradient drawables into bitmaps and reads pixels back,
 * and plays a Lottie composition fetched from a loopback HTTP server. Asynchronous steps are
 * waited on with await, and Glide is torn down after each test so its state does not carry into
 * the next.
 */
package com.base.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.base.common.R;
import com.base.common.arch.loader.RoundCircleDrawable;
import com.base.common.tools.view.DrawableUtil;
import com.base.common.tools.view.LottieUtils;
import com.base.common.tools.view.ViewUtils;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Native graphics mode makes drawing write real pixels into bitmaps, which the getPixel checks
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Idles the main looper and sleeps 10 ms per round for up to 1000 rounds, about ten seconds,
     * so posted callbacks get to run; the closing assertion fails the test if the condition still
     * does not hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void widgetsAndDrawablesDraw() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With radio 0.5 and a width of 200, the expected height is 200 times 0.5 = 100.
        ExtendImageView image = new ExtendImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.radio, "0.5").build());
        ExtendTextView text = new ExtendTextView(activity);
        text.setText("text");
        ExtendLinearLayout row = new ExtendLinearLayout(activity);
        row.addView(image, new LinearLayout.LayoutParams(200, 50));
        row.addView(text);
        activity.setContentView(row);
        // Idling runs the layout that setContentView requested, so the sizes read below are
        // non-zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, image.getHeight());
        assertTrue(text.getWidth() > 0);

        // A resource image comes back after the view is detached and attached again.
        image.setImageResId(android.R.drawable.star_on);
        row.removeView(image);
        assertEquals(null, image.getDrawable());
        row.addView(image);
        // Reloading after reattach finishes asynchronously, so await polls until a BitmapDrawable
        // is set.
        await(() -> image.getDrawable() instanceof BitmapDrawable);

        ExtendImageView.ImageGrid grid = new ExtendImageView.ImageGrid(activity);
        grid.setImageUrls(Collections.emptyList());
        grid.populate();
        // An empty URL list leaves nothing to show, so populate hides the grid.
        assertEquals(View.GONE, grid.getVisibility());
        // Filled again, in a frame: it shows, has only its new rows and keeps the frame's params.
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(grid, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(frame);
        // Four URLs give two rows, and after two rounds the count is still two, not four.
        for (int i = 0; i < 2; i++) {
            grid.setImageUrls(Arrays.asList("a", "b", "c", "d"));
            grid.populate();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());
        assertEquals(100, grid.getHeight());

        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // On 20 by 20 bounds the centre pixel comes out red, while the corner (0, 0) lies outside
        // the rounded shape and stays transparent.
        RoundCircleDrawable round = new RoundCircleDrawable(20, Color.RED);
        round.setBounds(0, 0, 20, 20);
        round.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));

        GradientDrawable gradient = DrawableUtil.createGradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT.ordinal(), "#FF0000", "#0000FF");
        gradient.setBounds(0, 0, 20, 20);
        gradient.draw(new Canvas(bitmap));
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getOrientation());
        assertTrue(Color.red(bitmap.getPixel(0, 10)) > Color.blue(bitmap.getPixel(0, 10)));
        assertTrue(Color.blue(bitmap.getPixel(19, 10)) > Color.red(bitmap.getPixel(19, 10)));

        text.setId(View.generateViewId());
        assertEquals(text, ViewUtils.findViewOrThrow(row, text.getId()));
        // An id that no view in the activity carries makes findViewOrThrow throw.
        assertThrows(RuntimeException.class, () -> ViewUtils.findViewOrThrow(activity, 0x7f0fffff));
    }

    @Test
    public void lottiePlaysACompositionFromItsUrl() throws Exception {
        // At 30 frames per second, frames 0 to 6 give 6 / 30 = 0.2 s of animation, on a 10 by 10
        // canvas with no layers.
        byte[] json = "{\"v\":\"5.1.0\",\"fr\":30,\"ip\":0,\"op\":6,\"w\":10,\"h\":10,\"layers\":[]}".getBytes();
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            LottieAnimationView view = new LottieAnimationView(activity);
            activity.setContentView(view);
            LottieUtils.loadAnimation(view, "http://127.0.0.1:" + server.getAddress().getPort() + "/anim.json", null);
            // The looper runs the 0.2 s animation's frames as it delivers the composition.
            await(() -> view.getComposition() != null);
            // The short animation may already have ended by the time await returns, so either a
            // running state or advanced progress counts.
            assertTrue(view.isAnimating() || view.getProgress() > 0);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
