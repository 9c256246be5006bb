/*
 * Each test starts a stub app server, clears the shared SDKAdLoader and builds a bare
 * FragmentActivity. tearDown stops the server, clears the ad.stub.* properties that turn a vendor
 * to noad or error, puts back app.server and resets the splash kind. open and openAd show a splash
 * of a given kind and return its view, and pages counts each hand-on to the next screen. ask and
 * load send one request through a new loader and wait for the first answer the Recorder collects.
 * The assertions read that answer, the click count and the events the stub server received at
 * /track and /data/report/client.
 */
package com.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ad.SDKAdLoaderTest.until;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.boring.BoringAdData;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.session.splash.SimpleSplashAdRequest;
import com.ad.session.splash.SplashFragment;
import com.ad.session.splash.SplashSession;
import com.ad.vendor.gdt.GDTExpressADViewWrapper;
import com.ad.vendor.gdt.GdtAdViewContainer;
import com.base.statistic.StatisticsTest;
import com.bumptech.glide.Glide;
import com.dorvabex.core.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;
import com.special.game.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.AdHandlers;
import stubs.StubServer;

/**
 * The ad formats beside the reward video as a page asks for them: the splash screen (SplashSession
 * puts SplashFragment in the host's container), banners, native, express and feed ads
 * (SDKAdLoader.enqueueRequest), against the stub servers and the vendor SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    StubServer server;
    String appServer;
    FragmentActivity activity;
    /**
     * Incremented by goToNewPage, so it counts how many times a splash has moved on to the next
     * screen.
     */
    int pages;

    @Before
    public void setUp() throws Exception {
        // Kept so tearDown can restore it after this test's server.
        appServer = System.getProperty("app.server");
        server = StubServer.startForApp();
        // Drops the shared loader an earlier test may have left, along with its queued requests.
        SDKAdLoader.instance = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ad.stub.gdt");
        System.clearProperty("ad.stub.toutiao");
        System.clearProperty("ad.stub.kuaishou");
        System.setProperty("app.server", appServer);
        AdHandlers.setSplash("normal");
        // A new Glide per test keeps one test's loaded splash images from satisfying another
        // test's pixel checks.
        Glide.tearDown();
    }

    /** Opens the splash the server is set to give. */
    View open(String kind) {
        // The stub server answers the next splash request with this kind, such as normal, error,
        // api, unknown or a vendor name.
        AdHandlers.setSplash(kind);
        new SplashSession.Builder().setActivity(activity).setContainerId(android.R.id.content)
                .setAdRequest(new SimpleSplashAdRequest() {
                    public void goToNewPage() {
                        pages++;
                    }
                }).build().connect();
        // Runs the pending transaction now, so the SplashFragment and its view exist when looked
        // up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG).getView();
    }

    /** Opens a vendor's ad splash, until the vendor's ad is in it. */
    View openAd(String vendor) throws Exception {
        ViewGroup ad = open(vendor).findViewById(R.id.splash_ad_wrapper);
        // The vendor's view is added to the wrapper asynchronously, so until polls for it.
        until(() -> ad.getChildCount() > 0);
        // The wrapper's parent also contains img_splash_ad and skip_layout, which the tests look
        // up.
        return (View) ad.getParent();
    }

    /** Waits until the splash image shows the colour. */
    static void shows(View view, int colour) throws Exception {
        ImageView image = view.findViewById(R.id.img_splash_ad);
        // Only the top-left pixel is compared, and only once a bitmap drawable has loaded.
        until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == colour);
    }

    @Test
    public void showsTheServersImageOrAVendorsAdAndLeavesOnCountdownClickOrSkip() throws Exception {
        shows(open("normal"), 0xff43a047);
        // The normal splash counts down, and four seconds of looper time hand on to the next page
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pages);

        View gdt = openAd("gdt");
        // A vendor's ad hides the server's image, and clicking the ad moves on to page two.
        assertEquals(View.GONE, gdt.findViewById(R.id.img_splash_ad).getVisibility());
        ((ViewGroup) gdt.findViewById(R.id.splash_ad_wrapper)).getChildAt(0).performClick();
        assertEquals(2, pages);

        ViewGroup toutiao = (ViewGroup) ((ViewGroup) openAd("toutiao").findViewById(R.id.splash_ad_wrapper)).getChildAt(0);
        toutiao.performClick();
        // The click on the Toutiao view and the click on its second child together move on only
        // once, to page three.
        toutiao.getChildAt(1).performClick();
        assertEquals(3, pages);
        // Waits for four /track events and sorts them, so the order they arrived in does not
        // matter.
        List<Map<String, String>> tracked = StatisticsTest.received(server, "/track", 4);
        assertEquals("[click, click, impression, impression]", tracked.stream().map(e -> e.get("event")).sorted().toList().toString());
    }

    @Test
    public void splashFallsBackToItsDefaultLeavesOnSkipAndShowsAnOwnOrAKuaishouAd() throws Exception {
        shows(open("error"), 0xff009688); // the default of a normal screen, counting down once the error is in
        // Each poll advances one second until the default splash's countdown hands on.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return pages == 1;
        });
        assertEquals(1, pages);

        View own = open("api");
        shows(own, 0xff8e24aa);
        own.findViewById(R.id.splash_ad_wrapper).performClick();
        // The ad click and the skip together move on once, and both the click and the impression
        // reach /track.
        own.findViewById(R.id.skip_layout).performClick();
        assertEquals(2, pages);
        List<Map<String, String>> tracked = StatisticsTest.received(server, "/track", 2);
        assertEquals("[click, impression]", tracked.stream().map(e -> e.get("event")).sorted().toList().toString());

        // An unknown kind, and a GDT splash whose vendor answers noad, each still end in
        // goToNewPage.
        open("unknown");
        until(() -> pages == 3);
        System.setProperty("ad.stub.gdt", "noad");
        open("gdt");
        until(() -> pages == 4);

        View kuaishou = open("kuaishou");
        shows(kuaishou, 0xfff58a07);
        kuaishou.findViewById(R.id.splash_ad_wrapper).performClick();
        // After a Kuaishou ad click and four seconds of looper time the count is still 4, and only
        // the skip moves on to 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(4, pages);
        kuaishou.findViewById(R.id.skip_layout).performClick();
        assertEquals(5, pages);
        // Of the four client reports awaited, only those marked from=sdk_kuaishou are kept, and
        // they must be one click and one view.
        assertEquals("[adclick, adinview]", StatisticsTest.received(server, "/data/report/client", 4).stream()
                .filter(e -> "sdk_kuaishou".equals(e.get("from"))).map(e -> e.get("type")).sorted().toList().toString());
    }

    /**
     * Filled by Recorder and read by load; ask clears it before each request, so index 0 is always
     * that request's first answer.
     */
    final List<Object> loaded = new ArrayList<>();
    int clicks;
    final Recorder request = new Recorder();

    /** Takes what a load hands back and counts the clicks reported, to the request or its ad's listener. */
    class Recorder implements SDKAdLoader.SdkAdRequest, AdSdkViewInterface.AdInteractiveListener,
            AdSdkDataInterface.AdInteractiveListener {
        public void onNoAd(SDKAdLoader.SdkAdRequestWrapper w, String message) { loaded.add(message); }
        public void onDataLoaded(AdSdkDataInterface data) { loaded.add(data); }
        public void onAdLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper w) { loaded.add(view); }
        public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper w) { clicks++; }
        public void onAdClicked() { clicks++; }
        public void onAdClosed() { }
        public Activity getActivity() { return activity; }
    }

    /** Asks the vendor for an ad of the type and style at the position, as a page does. */
    void ask(AdSdkVendor vendor, RequestType type, String style, String position) {
        SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
        extras.sdkStyle = style;
        extras.adPositionId = position;
        extras.scene = "token";
        loaded.clear();
        // Each request goes through a new loader bound to the test activity, not the shared
        // instance.
        new SDKAdLoader(activity).enqueueRequest(request, vendor, type, extras);
    }

    /** What the vendor hands back: the ad's data or view, or the no-ad message. */
    Object load(AdSdkVendor vendor, RequestType type, String style, String position) throws Exception {
        ask(vendor, type, style, position);
        // Only the first answer counts; any later ones stay in the list unread.
        until(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    @Test
    public void ownWebBannerAndGdtBannerLoadAndHandBackTheirViews() throws Exception {
        BoringAdData web = (BoringAdData) load(AdSdkVendor.BORING_API, RequestType.WEB_BANNER, null, "9001");
        // The own server's web banner comes back as data, not a view, and binding it sends an
        // impression to /track.
        assertEquals(ResponseAdType.BANNER, web.getResponseAdType());
        assertTrue(web.getTitle().startsWith("Ad api"));
        web.bindAdViewWithType(activity.findViewById(android.R.id.content), RequestType.WEB_BANNER);
        assertEquals("impression", StatisticsTest.received(server, "/track", 1).get(0).get("event"));

        // GDT's banner comes back as a view, and it must be in the window before the click is
        // reported.
        View banner = ((AdSdkViewInterface) load(AdSdkVendor.GDT, RequestType.DETAIL_UP_BANNER, "BANNER", "9002")).getAdView();
        activity.setContentView(banner);
        banner.performClick();
        // Three client reports: the own banner's view, plus GDT's view and click.
        List<Map<String, String>> events = StatisticsTest.received(server, "/data/report/client", 3);
        assertEquals("[sdk_boring adinview, sdk_gdt adclick, sdk_gdt adinview]",
                events.stream().map(e -> e.get("from") + " " + e.get("type")).sorted().toList().toString());
    }

    /**
     * Vendor and sdkStyle pairs covering native, TEMPLATE (express) and plain feed ads; null asks
     * with no style.
     */
    static final String[][] FORMATS = {{"GDT", "NATIVE"}, {"GDT", "TEMPLATE"}, {"TOUTIAO", "NATIVE"},
            {"TOUTIAO", "TEMPLATE"}, {"TOUTIAO", null}, {"KUAISHOU", null}};

    @Test
    public void nativeExpressAndFeedAdsOfEachVendorBindAndReportClicks() throws Exception {
        for (String[] format : FORMATS) {
            // Each format is asked for as FEEDS_BIG at position 4001; a data answer is bound to
            // the container, and a view answer is added to it.
            Object ad = load(AdSdkVendor.valueOf(format[0]), RequestType.FEEDS_BIG, format[1], "4001");
            NativeAdContainer container = new NativeAdContainer(activity);
            container.addView(new TextView(activity));
            activity.setContentView(container);
            if (ad instanceof AdSdkDataInterface) {
                ((AdSdkDataInterface) ad).setInteractiveListener(request);
                ((AdSdkDataInterface) ad).bindAdViewWithType(container, RequestType.FEEDS_BIG);
            } else {
                ((AdSdkViewInterface) ad).setInteractiveListener(request);
                if (ad instanceof GDTExpressADViewWrapper) {
                    ((AdSdkViewInterface) ad).render(); // Toutiao's comes rendered
                }
                container.addView(((AdSdkViewInterface) ad).getAdView());
                // Lets the vendor attach its view and listeners before the clicks.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The vendor takes its ad's clicks on the container or on its content.
            container.performClick();
            // For a data ad, index 0 is the TextView; for a view ad, index 1 is the added ad view.
            container.getChildAt(ad instanceof AdSdkDataInterface ? 0 : 1).performClick();
        }
        // Two clicks are made per format but one is counted, so six formats give 6.
        assertEquals(6, clicks);

        // A GDT express view put back by its container is destroyed once no container is in a
        // window; a container inflated but never put in a window does not keep it.
        new GdtAdViewContainer(activity, null);
        GdtAdViewContainer shown = new GdtAdViewContainer(activity, null);
        GDTExpressADViewWrapper express = (GDTExpressADViewWrapper) load(AdSdkVendor.GDT, RequestType.FEEDS_BIG, "TEMPLATE", "4001");
        express.render();
        shown.addView(express.getAdView());
        activity.setContentView(shown);
        shadowOf(Looper.getMainLooper()).idle();
        shown.recycleChildView();
        activity.setContentView(new View(activity));
        // Replacing the content takes the last container out of the window, and the express view
        // is then destroyed down to no children.
        assertEquals(0, ((ViewGroup) express.getAdView()).getChildCount());

        // No video for the page: the error dialog shows the coin position's native ad instead.
        AdHandlers.setPosition("6101", "token", "none");
        AdHandlers.setPosition(MyApplication.AD_COIN_POSITION, MyApplication.AD_COIN_TOKEN, "gdt_native");
        // Position 6101 has no video, so the shared loader shows its error dialog and fills it
        // from the coin position, which is set to a GDT native ad.
        SDKAdLoader.getInstance().playRewardVideoWithExtra(activity, "6101", "token", "req-coin");
        // The dialog is added asynchronously, so it is found by its tag inside a poll.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("rewardVideoLoadErrorDialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rewardVideoLoadErrorDialog"))
                .getDialog().getWindow().getDecorView();
        until(() -> dialog.findViewById(R.id.nativeFeedAdView).getVisibility() == View.VISIBLE);
        assertEquals(StandIn.TITLE, ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
    }

    @Test
    public void eachFormatAnswersNoAdWhenThereIsNoneOrAnError() throws Exception {
        AdHandlers.setPosition("9003", "token", "none");
        // An own position set to none answers with the message "no ad".
        assertEquals("no ad", load(AdSdkVendor.BORING_API, RequestType.WEB_BANNER, null, "9003"));
        for (String vendor : new String[]{"gdt", "toutiao", "kuaishou"}) {
            // Every vendor now errs, so each of the six formats hands back a message string
            // instead of an ad.
            System.setProperty("ad.stub." + vendor, "error");
        }
        for (String[] format : FORMATS) {
            assertTrue(load(AdSdkVendor.valueOf(format[0]), RequestType.FEEDS_BIG, format[1], "4001") instanceof String);
        }
        // GDT's banner only logs its no-ad: the loader's timeout answers.
        ask(AdSdkVendor.GDT, RequestType.DETAIL_UP_BANNER, "BANNER", "9002");
        // Ten seconds of looper time are enough for the loader's timeout to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("load timeout", loaded.get(0));
    }
}
