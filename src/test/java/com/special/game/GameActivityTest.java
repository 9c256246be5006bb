/*
 * Drives the game screen under Robolectric against a stub server, reaching it the way the app
 * does. SplashActivity is built with a view intent, and the intent it starts next is used to build
 * GameActivity. The page's WebView is then found through the GameWebFragment in the game
 * container. Page commands go through the "nativeHandler" JavaScript interface on that WebView,
 * with the main looper idled after each so posted work runs before the assertions. Answers to the
 * page are read back as the last "javascript:" URL the WebView loaded.
 */
package com.special.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PermissionInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.ad.video.RewardVideoActivity;
import com.base.common.arch.ParamsUtil;
import com.base.common.tools.assist.LocationWrapper;
import com.base.common.tools.convert.JSONUtil;
import com.base.config.multiapps.Config;
import com.special.game.app.MyApplication;
import com.braratra.bean.JSStringResult;
import com.sig.util.SigUtils;
import com.braratra.bean.UserLoginInfo;
import com.braratra.ui.WebActivity;
import com.braratra.util.UserUtils;
import com.braratra.util.WebUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.internal.phone.login.PhoneLoginActivity;
import com.qk.sdk.login.widget.VerificationCodeInput;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.base.common.arch.http.HttpRequestManager;
import com.base.statistic.StatisticsTest;
import com.braratra.download.GameDownloadUtil;
import com.braratra.util.CheckVersionUtil;
import com.braratra.jsbridge.bridges.JSBridge;
import com.braratra.jsbridge.bridges.RewardVideoJsBridge;
import com.braratra.ui.GameWebFragment;
import com.dorratia.master.sheep.R;
import com.dorratia.master.sheep.splash.SplashActivity;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.qk.sdk.QkSdkTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import java.time.Duration;

import stubs.GameHandlers;
import stubs.StubServer;

/**
 * The game screen as the app opens it (SplashActivity, consent given), and its page's native
 * calls as the page's script makes them (nativeHandler.execute).
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The remote page the screen loads while no unpacked bundle exists on disk, as the first
     * assertion of the bundle test shows.
     */
    static final String URL = "https://front.game.example/game/speedBall/web/index.html";

    /**
     * Robolectric's application, used below for preferences, app directories, the package manager
     * and registered receivers.
     */
    Application app = RuntimeEnvironment.getApplication();
    StubServer server;
    /**
     * Holds the HttpRequestManager.SERVER property as it was before the stub server starts, so
     * tearDown can put it back for the next test.
     */
    String appServer;

    @Before
    public void setUp() throws Exception {
        appServer = System.getProperty(HttpRequestManager.SERVER);
        server = StubServer.startForApp();
        // Stores the consent flag with commit rather than apply, so it is written before the first
        // activity is built in any test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("user_agree_private_privileges", true).commit();
    }

    @After
    public void tearDown() {
        System.setProperty(HttpRequestManager.SERVER, appServer);
        server.stop();
        // Glide keeps process-wide state, and tearing it down gives the next test a fresh
        // instance.
        Glide.tearDown();
    }

    /** Launches the app (with the deep link data, if any): the game screen's intent. */
    static Intent launch(Uri data) {
        // setup() runs the splash screen up to resumed. Its shadow then hands back the intent it
        // started, which open and loaded use to build the game screen.
        return shadowOf(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup().get()).getNextStartedActivity();
    }

    static GameActivity open(Uri data) {
        // setup() drives GameActivity to resumed, and idling the main looper lets posted work
        // finish before a test touches the page.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, launch(data)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** The page the game screen loads (before the page is told of its layout). */
    static String loaded() {
        // Each call builds a new GameActivity, so a test can call this again once a bundle is on
        // disk and see the URL the screen now picks.
        return shadowOf(page(Robolectric.buildActivity(GameActivity.class, launch(null)).create().start().get())).getLastLoadedUrl();
    }

    static WebView page(GameActivity game) {
        // The fragment's webView field is not itself a WebView: getView gives the Android WebView
        // that holds the JavaScript interfaces and records loaded URLs.
        GameWebFragment fragment = (GameWebFragment) game.getSupportFragmentManager().findFragmentById(R.id.fl_game_container);
        return (WebView) fragment.webView.getView();
    }

    /** What the page's script does: nativeHandler.execute(command, args, callbacks). */
    static Object call(WebView page, String command, String args, String callbacks) {
        // execute's return value is what the page's script would get back synchronously. The idle
        // after it runs callbacks the command posted, which reach the page as loaded javascript:
        // URLs.
        Object result = ((JSBridge) shadowOf(page).getJavascriptInterface("nativeHandler")).execute(command, args, callbacks);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void gameLoadsTheUnpackedBundledGameElseTheUrl() throws Exception {
        // MyApplication unpacks assets.zip a second after start: until then there is no bundle.
        assertEquals(URL, loaded());
        // Advances the main looper's clock by one second so the delayed unpack starts. The unzip
        // may finish later, hence the polling on the index file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File index = new File(app.getDir("assets", 0), "mphone/1.0.0/index.html");
        QkSdkTest.until(index::exists);
        // The bundle lives under the app's "assets" directory at mphone/<version>/index.html, and
        // once it exists the screen loads it as a file URI instead of URL.
        assertEquals(Uri.fromFile(index).toString(), loaded());
    }

    @Test
    public void aNewerGameIsDownloadedCheckedUnpackedAndLoadedNext() throws Exception {
        Robolectric.setupContentProvider(OkDownloadProvider.class); // the manifest's, as the phone makes it
        // Publishes 1.0.2 with a checksum that the next assertion expects to fail, so this version
        // is never unpacked.
        GameHandlers.publish("1.0.2", "0123456789abcdef0123456789abcdef");
        CheckVersionUtil.checkVersion(app);
        assertTrue(ext(StatisticsTest.received(server, "/data/report/client", 3)).contains("md5_failure"));
        // Republishes as 1.0.1 with a null checksum; the event list below expects this update to
        // pass the md5 step and unzip.
        GameHandlers.publish("1.0.1", null);
        CheckVersionUtil.checkVersion(app);
        File index = new File(app.getDir("assets", 0), "mphone/1.0.1/index.html");
        QkSdkTest.until(index::exists);
        assertEquals(Uri.fromFile(index).toString(), loaded());
        // The rejected 1.0.2 download leaves no unpacked folder behind.
        assertFalse(new File(app.getDir("assets", 0), "mphone/1.0.2").exists());
        // The ext values of both updates are sorted so thread timing cannot change the order: two
        // starts, two finishes, one md5 failure, one md5 pass and one unzip_success.
        assertEquals("[finish, finish, md5_failure, md5_pass, start, start, unzip_success]",
                ext(StatisticsTest.received(server, "/data/report/client", 8)).stream().sorted().toList().toString());
    }

    static List<String> ext(List<Map<String, String>> events) {
        // Keeps only game_update reports and returns their ext values, so other reports posted to
        // the same path are ignored.
        return events.stream().filter(e -> "game_update".equals(e.get("iType"))).map(e -> e.get("ext")).toList();
    }

    @Test
    public void popupWebViewOpensThePageWithItsParamsWhichBackOrCloseThisWebViewClose() {
        GameActivity game = open(null);
        // With a url argument the command starts WebActivity, whose intent is then reused below.
        call(page(game), "popupWebView", "{\"url\":\"http://appcommon.example/hybird/privacy\"}", null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // A fresh WebActivity is built from the same intent for each close route, so both routes
        // start from the same page.
        for (String close : new String[]{"back", "closeThisWebView"}) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            WebView view = (WebView) web.webView.getView();
            // The page URL gets appVersion, chanId, packName and appType appended as its query, in
            // that order.
            assertTrue(shadowOf(view).getLastLoadedUrl().matches(
                    "http://appcommon.example/hybird/privacy\\?appVersion=1.0&chanId=" + MyApplication.CHANNEL_ID + "&packName=com.dorratia.master.sheep&appType=sheep"));
            if (close.equals("back")) {
                web.findViewById(com.braratra.jsbridge.R.id.ll_top_back_container).performClick();
            } else {
                call(view, close, null, null);
            }
            // Both the title bar's back button and the page's closeThisWebView command must finish
            // the activity.
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void popupToLoginLogsInByPhoneElseAsGuestAndTellsThePage() throws Exception {
        GameActivity game = open(null);
        WebView page = page(game);
        call(page, "popupToLogin", "{\"ref\":\"game\"}", "{\"success\":\"onLogin\"}");
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(com.qk.sdk.login.R.id.cb_assignment)).setChecked(true);
        VerificationCodeInput input = QkSdkTest.requestCode(login, "13800005678");
        // Reads the code the stub server sent to this number and types it in, which completes the
        // phone login.
        QkSdkTest.type(input, QkSdkTest.sent(server, "captcha/sms").get("13800005678"));
        // The success callback name comes from the callbacks JSON, so the page hears of the login
        // as a javascript:onLogin URL.
        QkSdkTest.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onLogin"));
        UserLoginInfo user = (UserLoginInfo) call(page, "getUserInfo", null, null);
        assertEquals("13800005678", user.phone);
        // The callback's argument is the logged-in user's nickname as a quoted string.
        assertEquals("javascript:onLogin(\"" + user.nickName + "\")", shadowOf(page).getLastLoadedUrl());

        // After sign-out, the page registers a state-change notice under the name onState.
        UserUtils.signOut(app);
        call(page, "registerLoginStateChange", null, "{\"notice\":\"onState\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the login SDK takes no second request within 500 ms
        call(page, "popupToLogin", "{}", "{\"success\":\"onLogin\"}");
        // The login screen is destroyed without a login, which the test expects to end in a guest
        // login reported through onState.
        Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the first login's own notice may come late, after the sign-out: wait for the guest as well
        QkSdkTest.until(() -> shadowOf(page).getLastLoadedUrl().equals("javascript:onState(\"LOGIN_SUCCESS\")") && UserUtils.getLoginSdkUserInfo(app) != null);
        assertEquals(LoginSdkUserInfo.TYPE_TOURIST, ((UserLoginInfo) call(page, "getUserInfo", null, null)).loginType);
    }

    @Test
    public void deviceInfoAndLocationReachThePage() {
        WebView page = page(open(null));
        // Gson turns the returned object into JSON so its fields can be read by name.
        JsonObject device = new Gson().toJsonTree(call(page, "getDeviceInfo", null, null)).getAsJsonObject();
        assertEquals(app.getPackageName(), device.get("packName").getAsString());
        assertEquals(ParamsUtil.getAuthId(app), device.get("deviceId").getAsString());
        assertEquals("35", device.get("osLevel").getAsString());
        assertEquals(MyApplication.APP_ID, device.get("proid").getAsString());
        assertEquals(MyApplication.CHANNEL_ID, device.get("publishid").getAsString());
        // The location.fix property gives a fixed location. Its second field is the longitude
        // asserted below, and its last is the city that buildUrlWithParams adds as an encoded city
        // parameter.
        System.setProperty("location.fix", "31.2304,121.4737,China,Shanghai,上海");
        try {
            assertEquals(121.4737, ((LocationWrapper) call(page, "getLocation", null, null)).getLongitude(), 0);
            assertTrue(WebUtils.buildUrlWithParams(app, "https://page.example/p").contains("&city=%E4%B8%8A%E6%B5%B7&"));
        } finally {
            // Cleared in finally so later tests never see the fixed location.
            System.clearProperty("location.fix");
        }
    }

    @Test
    public void shakeVibratesForItsDurationInTensOfMilliseconds() {
        GameActivity game = open(null);
        for (String duration : new String[]{"5", "\"7\""}) { // a number, or a number in a string
            call(page(game), "onSendMsg", "{\"action\":\"system\",\"data\":{\"method\":\"shake\",\"duration\":" + duration + "}}", null);
            // The duration is in tens of milliseconds: 5 gives 50 and "7" gives 70. The vibrator
            // shadow keeps the last duration requested.
            assertEquals(duration.equals("5") ? 50 : 70, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        }
    }

    @Test
    public void deepLinkShowsItsBackButtonWhichOpensBackUrlAndIsReported() throws Exception {
        Uri link = Uri.parse("sheepmaster://game?back_url=https%3A%2F%2Fback.example%2Fhome&btn_name=Return&from=ad");
        // The deep-link scheme resolves to SplashActivity, so open follows the same path a link
        // from outside the app would.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, link), 0).activityInfo.name);
        GameActivity game = open(link);
        // btn_name becomes the back button's label, and back_url makes the button appear at all.
        assertEquals("Return", game.backView.backText.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time act as a tap on backView.
        game.backView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.backView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        // back_url arrives decoded and is started as a view intent.
        assertEquals("https://back.example/home", back.getDataString());
        // from=ad appears as fromLoc on both the in-view and the click report, which are sorted so
        // arrival order does not matter.
        assertEquals("[deeplink_click:ad, deeplink_inview:ad]", StatisticsTest.received(server, "/data/report/client", 3).stream()
                .filter(e -> e.get("iType").startsWith("deeplink")).map(e -> e.get("iType") + ":" + e.get("fromLoc")).sorted().toList().toString());
    }

    @Test
    public void rewardVideoPlaysAndAnswersThePageWhoseSecParamsCarryItsRequest() throws Exception {
        // The controller is kept so the test can destroy the screen at the end and count
        // receivers.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, launch(null)).setup();
        WebView page = page(controller.get());
        // The requestId given here comes back as externalRequestId in the complete callback.
        call(page, "loadRewardVideoAndPlay", "{\"id\":\"2002\",\"token\":\"token\",\"requestId\":\"req-1\"}", "{\"complete\":\"onDone\"}");
        QkSdkTest.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null); // the own video, played to its end
        ActivityController<RewardVideoActivity> video = Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
        // Firing the completion listener directly stands in for the video reaching its end, and
        // the close button then ends the ad.
        shadowOf((VideoView) video.get().findViewById(com.dorvabex.core.R.id.reward_video_view)).getOnCompletionListener().onCompletion(null);
        video.get().findViewById(com.dorvabex.core.R.id.close).performClick();
        video.pause().stop().destroy();
        QkSdkTest.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onDone"));
        // clickState is false because the ad was never clicked, and playComplete is true from the
        // completion above.
        assertEquals("javascript:onDone(\"{\\\"clickState\\\":false,\\\"playComplete\\\":true,\\\"externalRequestId\\\":\\\"req-1\\\"}\")",
                shadowOf(page).getLastLoadedUrl());
        // The first check reports "true" after the played video; clearRewardVideo resets it, so
        // the second round reports "false".
        for (String available : new String[]{"true", "false"}) {
            assertEquals(available, ((JSStringResult) call(page, "isRewardVideoComplete", null, null)).result);
            call(page, "clearRewardVideo", null, null);
        }

        // getSecParams returns an encrypted payload. Decrypted, it holds the page's score, the sig
        // from SIG_SEED, the zenbeDexId from Config and a requestId with the rid- prefix.
        Map<String, String> sent = JSONUtil.jsonToMap(decrypt(((JSStringResult) call(page, "getSecParams", "{\"score\":\"9\"}", null)).result));
        assertEquals("9", sent.get("score"));
        assertEquals(SigUtils.getSigValue(MyApplication.SIG_SEED), sent.get("sig"));
        assertEquals(Config.zenbeDexId, sent.get("zenbedexId"));
        assertTrue(sent.get("requestId").startsWith("rid-"));
        // With an empty argument object, the payload carries no requestId.
        assertFalse(decrypt(((JSStringResult) call(page, "getSecParams", "{}", null)).result).contains("requestId"));
        String permission = shadowOf(app).getRegisteredReceivers().stream() // held by the app's own senders alone
                .filter(r -> r.broadcastReceiver instanceof RewardVideoJsBridge.RewardVideoCompleteReceiver).findFirst().get().broadcastPermission;
        // Signature protection limits who can send the completion broadcast to apps signed like
        // this one.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(permission, 0).protectionLevel);
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        controller.pause().stop().destroy();
        // Destroying the game screen unregisters exactly one receiver.
        assertEquals(receivers - 1, shadowOf(app).getRegisteredReceivers().size());
    }

    /** What the app's server does with getSecParams' result: decrypts it with its private key. */
    static String decrypt(String sent) throws Exception {
        // Drops lines starting with # or -----, leaving the Base64 body. The MIME decoder below
        // tolerates its line breaks.
        String pem = Files.readString(Path.of("stubs/rsa/client_private_key.pem")).replaceAll("(?m)^(#|-----).*$", "");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem))));
        byte[] bytes = Base64.getDecoder().decode(sent);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each 256-byte block is one RSA ciphertext for a 2048-bit key. The blocks are decrypted
        // one by one and their plaintexts joined in order.
        for (int i = 0; i < bytes.length; i += 256) {
            out.write(cipher.doFinal(bytes, i, 256));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void bannerShowsAtItsGravityAndHidesAndIntersShowsInTheMiddle() throws Exception {
        GameActivity game = open(null);
        FrameLayout banner = game.findViewById(R.id.fl_banner_container);
        // The gravity argument "top" places the banner container at Gravity.TOP.
        call(page(game), "showBannerAd", "{\"id\":\"9001\",\"token\":\"token\",\"gravity\":\"top\"}", null);
        QkSdkTest.until(() -> banner.getChildCount() > 0);
        // The stub ad is drawn as a text view whose text starts with "Ad api".
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().startsWith("Ad api"));
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        call(page(game), "hideBannerAd", null, null);
        assertEquals(View.GONE, banner.getVisibility());
        // The interstitial reuses the banner container, making it visible again with centred
        // gravity.
        call(page(game), "showInters", "{\"id\":\"9002\",\"token\":\"token\"}", null);
        QkSdkTest.until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void noBackUrlUnknownCommandNoUrlOrTheSameVersionDoNothing() throws Exception {
        // A link without back_url leaves backView null even though btn_name is given.
        GameActivity game = open(Uri.parse("sheepmaster://game?btn_name=Return"));
        assertNull(game.backView);
        // An unknown command returns an empty string.
        assertEquals("", call(page(game), "noSuchCommand", "{}", null));
        JSBridge bridge = (JSBridge) shadowOf(page(game)).getJavascriptInterface("nativeHandler");
        Thread script = new Thread(() -> bridge.execute("onSendMsg", "{\"data\":{\"method\":\"shake\"}}", null)); // on the page's thread, without its action
        script.start();
        script.join();
        // Runs whatever the off-thread call posted; the test only needs it not to throw.
        shadowOf(Looper.getMainLooper()).idle();
        // popupWebView without a url starts nothing.
        call(page(game), "popupWebView", "{\"title\":\"x\"}", null);
        assertNull(shadowOf(game).getNextStartedActivity());
        // Clearing the static checksum first means that finding it still null shows no download
        // began.
        GameDownloadUtil.expectedMd5 = null;
        CheckVersionUtil.checkVersion(app); // the server's latest is the bundled game: no download
        // The check stores its new-version key when it is done, so the test waits for that key
        // before asserting.
        QkSdkTest.until(() -> PreferenceManager.getDefaultSharedPreferences(app).contains(CheckVersionUtil.KEY_NEW_VERSION));
        assertNull(GameDownloadUtil.getExpectedMd5());
    }
}
