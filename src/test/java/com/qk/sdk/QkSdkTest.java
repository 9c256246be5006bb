/*
 * Drives the login and risk SDK through its public calls and screens against a stub server. It
 * covers phone login with SMS codes, the image captcha, guest login, phone binding, profile edits,
 * logout with token checks, the login implementation chosen at init, and risk init. Each callback
 * lands in a Got list as a code and value pair that tests take off in order. Codes the stub
 * generated are read back with sent and typed in, started pages are built with next, and later
 * moves the looper clock past timed waits.
 */
package com.qk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.HttpRequestManagerTest;
import com.base.config.multiapps.Config;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qk.sdk.login.BindResultCallback;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.LogoutResultCallback;
import com.qk.sdk.login.QkLoginInterface;
import com.qk.sdk.login.QkSdkEventListener;
import com.qk.sdk.login.R;
import com.qk.sdk.login.TokenVerifyCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.login.internal.one.JGLoginImpl;
import com.qk.sdk.login.internal.phone.bind.PhoneBindActivity;
import com.qk.sdk.login.internal.phone.login.PhoneLoginActivity;
import com.qk.sdk.login.internal.phone.login.PhoneLoginImpl;
import com.qk.sdk.login.ui.dialog.PicValidateDialog;
import com.qk.sdk.login.user.UserInfoEditActivity;
import com.qk.sdk.login.user.UserNameEditActivity;
import com.qk.sdk.login.widget.VerificationCodeInput;
import com.qk.sdk.risk.OnRiskInitCallback;
import com.qk.sdk.risk.QkRiskInterface;
import com.qk.sdk.risk.bean.RiskInitResult;
import com.qk.sdk.risk.service.RiskService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QkSdkTest {

    private StubServer server;
    /**
     * Holds the server address property as it was before startForApp, so stopServer can put it
     * back or clear it.
     */
    private String appServer;

    /**
     * Every answer of the SDK's callbacks: its code, then its value.
     */
    static class Got extends ArrayList<Object> implements LoginResultCallback, BindResultCallback,
            TokenVerifyCallback, LogoutResultCallback, OnRiskInitCallback {
        /**
         * Each callback appends two items, the code and then the value, so the list alternates
         * code, value, code, value.
         */
        public void onSuccess(int code, LoginSdkUserInfo userInfo) { add(code); add(userInfo); }
        public void onFailure(int code, String msg) { add(code); add(msg); }
        public void onSuccess(int code, boolean result) { add(code); add(result); }
        public void onLogoutResult(int code, String msg) { add(code); add(msg); }
        public void onSuccess(int code, RiskInitResult result) { add(code); add(result); }

        /**
         * Waits for a full pair, asserts that the boxed code equals the expected one, and removes
         * index 0 twice. The first removal shifts the value to index 0, and that value is
         * returned. A pair with another code fails the test.
         */
        Object await(int code) throws InterruptedException {
            until(() -> size() >= 2);
            assertEquals(code, remove(0));
            return remove(0);
        }
    }

    @Before
    public void startServer() throws Exception {
        appServer = System.getProperty(HttpRequestManager.SERVER);
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        if (appServer != null) {
            System.setProperty(HttpRequestManager.SERVER, appServer);
        } else {
            System.clearProperty(HttpRequestManager.SERVER);
        }
        server.stop();
        // Glide's singleton is torn down so loaded images do not reach the next test.
        Glide.tearDown();
    }

    /**
     * Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds, then
     * asserts the condition.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void later(int seconds) {
        // Advances the main looper's clock by whole seconds and runs what falls due, for example
        // the 60 seconds before the resend button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * What the stub login server sent: SMS codes by phone (captcha/sms), image captcha answers
     * (captcha/img).
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> sent(StubServer server, String path) throws Exception {
        URL url = new URL(server.url() + "/common-center/login/" + path + "?received");
        try (InputStreamReader in = new InputStreamReader(url.openStream())) {
            // Gson parses into a raw Map, hence the unchecked suppression on the declared String
            // map.
            return new Gson().fromJson(in, Map.class);
        }
    }

    static Activity host() {
        // A plain activity that the SDK can start its pages from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> page) {
        // Robolectric only records a started activity, so the page is built and set up from the
        // recorded intent, which getNextStartedActivity also consumes.
        return Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    public static PhoneLoginActivity openPhoneLogin(Got got, QkSdkEventListener listener) {
        Activity host = host();
        // The listener may be null, as the captcha test passes it.
        QkLoginInterface.requestLogin(host, new LoginUiConfig.Builder().build(), got, listener);
        return next(host, PhoneLoginActivity.class);
    }

    public static VerificationCodeInput requestCode(Activity page, String phone) throws InterruptedException {
        ((EditText) page.findViewById(R.id.lo_et_input_phone)).setText(phone);
        page.findViewById(R.id.tv_captcha_login).performClick();
        // The code input view exists only after the SMS request has answered, so the page is
        // polled for it.
        until(() -> page.findViewById(R.id.view_login_validate) != null);
        return page.findViewById(R.id.view_login_validate);
    }

    public static void type(VerificationCodeInput input, String code) {
        // Clears earlier digits, then puts one digit into each box, so the code may be no longer
        // than the box count.
        input.reset();
        for (int i = 0; i < code.length(); i++) {
            input.editTexts.get(i).setText(code.substring(i, i + 1));
        }
    }

    static String wrong(String code) {
        // Always differs from code: 1111 becomes 2222, and any other code becomes 1111.
        return code.equals("1111") ? "2222" : "1111";
    }

    static LoginSdkUserInfo guest(Got got) throws InterruptedException {
        QkLoginInterface.touristLogin(got);
        // A guest login succeeds with code 6000, as a phone login does.
        return (LoginSdkUserInfo) got.await(6000);
    }

    @Test
    public void phoneLoginRefusesBadNumbersAndLogsInWithTheSmsCode() throws Exception {
        Got got = new Got();
        List<String> events = new ArrayList<>();
        PhoneLoginActivity page = openPhoneLogin(got, (type, extras) -> events.add(extras.pageId + ":" + type.code));
        View login = page.findViewById(R.id.tv_captcha_login);
        login.performClick();
        assertEquals("请先勾选相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.cb_assignment)).setChecked(true);
        // An empty number and a ten-digit number both fail the number check with the same toast.
        for (String bad : new String[] {"", "1380000123"}) {
            later(1);
            ((EditText) page.findViewById(R.id.lo_et_input_phone)).setText(bad);
            login.performClick();
            assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        }
        later(1);
        VerificationCodeInput input = requestCode(page, "13800001234");
        // The stub server keeps each SMS code it sent, keyed by phone number.
        String code = sent(server, "captcha/sms").get("13800001234");
        type(input, wrong(code));
        // A wrong code fails with 1001 and leaves the page open, so the right code can be typed
        // next.
        assertEquals("wrong code", got.await(1001));
        type(input, code);
        LoginSdkUserInfo user = (LoginSdkUserInfo) got.await(6000);
        assertEquals("13800001234", user.phone);
        assertEquals(0, user.loginType);
        assertTrue(!user.guid.isEmpty() && !user.token.isEmpty() && !user.nickName.isEmpty());
        assertTrue(page.isFinishing());
        // Events are kept as pageId:typeCode strings; containsAll ignores their order and any
        // extra events.
        assertTrue(events.containsAll(List.of("5:1", "6:1", "6:16")));
    }

    @Test
    public void aRepeatedSmsRequestAsksForTheImageCaptchaFirst() throws Exception {
        Got got = new Got();
        PhoneLoginActivity page = openPhoneLogin(got, null);
        ((CheckBox) page.findViewById(R.id.cb_assignment)).setChecked(true);
        VerificationCodeInput input = requestCode(page, "13900001234");
        later(60);
        // A second SMS request for the same number opens the picture captcha dialog before a new
        // code goes out.
        page.findViewById(R.id.send_sms_retry).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof PicValidateDialog);
        PicValidateDialog dialog = (PicValidateDialog) ShadowDialog.getLatestDialog();
        assertTrue(((ImageView) dialog.findViewById(R.id.image_validate_code)).getDrawable() != null);
        // The first recorded answer is taken as the one shown in the dialog.
        String answer = new ArrayList<>(sent(server, "captcha/img").values()).get(0);
        EditText typed = dialog.findViewById(R.id.edit_pic_validate_code);
        typed.setText(wrong(answer));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("wrong picture code", got.await(1001));
        // A wrong answer fails with 1001, shows the failure text and leaves the dialog open for a
        // second try.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_pic_code_fail).getVisibility());
        later(1);
        typed.setText(answer);
        dialog.findViewById(R.id.tv_confirm).performClick();
        until(() -> !dialog.isShowing());
        // The SMS code is read only after the dialog closes, once the resend has gone out.
        String code = sent(server, "captcha/sms").get("13900001234");
        type(input, code);
        assertEquals("13900001234", ((LoginSdkUserInfo) got.await(6000)).phone);
    }

    @Test
    public void guestLoginGivesTheDevicesGuestAccount() throws Exception {
        Got got = new Got();
        LoginSdkUserInfo first = guest(got);
        LoginSdkUserInfo again = guest(got);
        assertEquals(LoginSdkUserInfo.TYPE_TOURIST, first.loginType);
        // Two guest logins on one device share the guid but get different tokens.
        assertEquals(first.guid, again.guid);
        assertFalse(first.token.equals(again.token));
    }

    @Test
    public void touristBindBindsAPhoneToTheGuestAccount() throws Exception {
        Got got = new Got();
        LoginSdkUserInfo guest = guest(got);
        Activity host = host();
        QkLoginInterface.touristBind(host, guest, new LoginUiConfig.Builder().build(), got);
        PhoneBindActivity page = next(host, PhoneBindActivity.class);
        // The bind page hides the protocol row, so no agreement box is ticked before requesting
        // the code.
        assertEquals(View.GONE, page.findViewById(R.id.ll_protocol).getVisibility());
        VerificationCodeInput input = requestCode(page, "13700001234");
        String code = sent(server, "captcha/sms").get("13700001234");
        type(input, wrong(code));
        // Binding reports with its own codes: 7001 for a wrong code and 7000 for success.
        assertEquals("wrong code", got.await(7001));
        type(input, code);
        LoginSdkUserInfo bound = (LoginSdkUserInfo) got.await(7000);
        assertEquals(guest.guid, bound.guid);
        assertEquals("13700001234", bound.phone);
        QkLoginInterface.userInfoQuery(guest, got);
        // A query with the guest's original info returns the bound phone, so the server keeps the
        // binding.
        assertEquals("13700001234", ((LoginSdkUserInfo) got.await(10000)).phone);
    }

    @Test
    public void profileEditChangesTheNickNameAndUploadsTheAvatar() throws Exception {
        Got got = new Got();
        LoginSdkUserInfo user = guest(got);
        Activity host = host();
        QkLoginInterface.userInfoEdit(host, user, new LoginUiConfig.Builder().build(), got);
        UserInfoEditActivity edit = next(host, UserInfoEditActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        // Measuring and laying out by hand makes the RecyclerView create its rows; row 0 leads to
        // the avatar pick and row 1 to the nickname page.
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(1).performClick();
        // peek leaves the intent for next to consume and keeps it as the request that
        // receiveResult answers.
        Intent nameIntent = shadowOf(edit).peekNextStartedActivity();
        UserNameEditActivity name = next(edit, UserNameEditActivity.class);
        EditText nick = name.findViewById(R.id.et_user_name);
        View save = name.findViewById(R.id.tv_head_right);
        nick.setText("x".repeat(31));
        // A 31-character nickname hides save and shows the input hint; Sheep_2 brings save back.
        assertEquals(View.INVISIBLE, save.getVisibility());
        assertEquals(View.VISIBLE, name.findViewById(R.id.tv_input_hint).getVisibility());
        nick.setText("Sheep_2");
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        until(name::isFinishing);
        // Results do not pass between activities built this way, so the name page's result is
        // handed to the edit page by hand, which then reports 9000.
        shadowOf(edit).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("Sheep_2", ((LoginSdkUserInfo) got.await(9000)).nickName);

        rows.getChildAt(0).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 400 by 400 JPEG to the output path named in the crop intent, then returns
        // RESULT_OK with no data, and the avatar upload reports 9002.
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        String avatarUrl = ((LoginSdkUserInfo) got.await(9002)).avatarUrl;
        assertTrue(avatarUrl.endsWith(".png"));

        QkLoginInterface.userInfoQuery(user, got);
        LoginSdkUserInfo saved = (LoginSdkUserInfo) got.await(10000);
        assertEquals("Sheep_2", saved.nickName);
        // A fresh query shows both edits saved for the same user.
        assertEquals(avatarUrl, saved.avatarUrl);
    }

    @Test
    public void logoutEndsTheTokenThatTokenVerifyAndUserQueryCheck() throws Exception {
        Got got = new Got();
        LoginSdkUserInfo user = guest(got);
        QkLoginInterface.tokenVerify(user, got);
        // tokenVerify answers 10002 with a boolean, which is true while the token is live.
        assertEquals(true, got.await(10002));
        QkLoginInterface.userInfoQuery(user, got);
        assertEquals(user.guid, ((LoginSdkUserInfo) got.await(10000)).guid);
        QkLoginInterface.logout(user, got);
        // Logout succeeds with 8000. After it, the token verifies false, the query fails with
        // 10001, and a second logout gets 8001.
        got.await(8000);
        QkLoginInterface.tokenVerify(user, got);
        assertEquals(false, got.await(10002));
        QkLoginInterface.userInfoQuery(user, got);
        assertEquals("token invalid", got.await(10001));
        QkLoginInterface.logout(user, got);
        got.await(8001);
    }

    @Test
    public void initPicksOneClickLoginWhenTheServerOffersItAndPhoneLoginElse() throws Exception {
        List<Object> got = new ArrayList<>();
        // Tells the stub server that appId one offers one-click login before init asks about it.
        HttpRequestManager.post("feature", false).baseUrl(server.url() + "/common-center/login/")
                .body("{\"appId\":\"one\",\"oneClick\":true}", MediaType.parse("application/json"))
                .request(HttpRequestManagerTest.into(got));
        HttpRequestManagerTest.await(got);
        Application app = RuntimeEnvironment.getApplication();
        QkLoginInterface.init(app, "one", "key");
        // init chooses the implementation asynchronously, so the test polls for JGLoginImpl.
        until(() -> LoginSdk.getInstance().mLoginInterface instanceof JGLoginImpl);

        Activity host = host();
        Got user = new Got();
        QkLoginInterface.requestLogin(host, new LoginUiConfig.Builder().build(), user);
        // Without phone permissions or a line number, requestLogin still falls back to the phone
        // login page.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS);
        // With both permissions granted and a line number set, the login completes without a page,
        // with TYPE_ONE_KEY and that number.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13600001234");
        QkLoginInterface.requestLogin(host, new LoginUiConfig.Builder().build(), user);
        LoginSdkUserInfo oneClick = (LoginSdkUserInfo) user.await(6000);
        assertEquals("13600001234", oneClick.phone);
        assertEquals(LoginSdkUserInfo.TYPE_ONE_KEY, oneClick.loginType);

        QkLoginInterface.init(app, "sheep", "key");
        // Init again with appId sheep, for which nothing was posted here, switches back to
        // PhoneLoginImpl.
        until(() -> LoginSdk.getInstance().mLoginInterface instanceof PhoneLoginImpl);
    }

    @Test
    public void riskInitWaitsForTheZenbeDexIdAndFailsWithoutIt() throws Exception {
        later(11);
        // retryCounter is static, so it is reset before counting this test's retries.
        RiskService.retryCounter.set(0);
        String deviceId = Config.zenbeDexId; // what the ZenbeDex SDK handed MyApplication at start
        Config.zenbeDexId = null;
        Got got = new Got();
        AppConfig config = new AppConfig.Builder().appId("sheep").build();
        QkRiskInterface.init(RuntimeEnvironment.getApplication(), config, got);
        // Five seconds pass with no device id, then the id returns, and within the next five
        // seconds init succeeds with 6000 and an rcId that starts with rc.
        later(5);
        Config.zenbeDexId = deviceId;
        later(5);
        assertTrue(((RiskInitResult) got.await(6000)).getRcId().startsWith("rc"));

        Config.zenbeDexId = null;
        QkRiskInterface.init(RuntimeEnvironment.getApplication(), config, got);
        // Left without the device id, init gives up and fails with 6001.
        assertEquals("init failure", got.await(6001));
    }
}
