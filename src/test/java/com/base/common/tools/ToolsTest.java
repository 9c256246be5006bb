/*
 * Robolectric tests of the tool classes, run in native graphics mode so TextParser measures text
 * with real rendering. The tests check cipher and digest helpers against known values and round
 * trips, and number, string, time and text formatters against fixed strings. They also drive
 * device helpers through Robolectric shadows: package and activity managers, the camera, the
 * vibrator and alarms.
 */
package com.base.common.tools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.base.common.tools.cipher.BASE64;
import com.base.common.tools.cipher.CipherType;
import com.base.common.tools.cipher.DES;
import com.base.common.tools.cipher.HMAC;
import com.base.common.tools.cipher.MD5;
import com.base.common.tools.cipher.RSA;
import com.base.common.tools.cipher.SHA;
import com.base.common.tools.convert.ByteUtil;
import com.base.common.tools.convert.KeyWordUtil;
import com.base.common.tools.convert.NumberUtil;
import com.base.common.tools.convert.StringUtil;
import com.base.common.tools.system.ArchUtil;
import com.base.common.tools.system.FlashLight;
import com.base.common.tools.system.MemoryUtil;
import com.base.common.tools.system.PackageUtil;
import com.base.common.tools.system.PollingUtil;
import com.base.common.tools.system.VibrateUtil;
import com.base.common.tools.view.TextParser;
import com.dorratia.master.sheep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    @Test
    public void ciphersRoundTripAndDigest() throws Exception {
        byte[] hello = "hello".getBytes(UTF_8);
        // hexDigest gives 32 lowercase hex characters for the 16-byte MD5 of the input.
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5.hexDigest(hello));
        // SHA.digest is checked against the 20-byte SHA-1 of "hello", which bytesToHex prints as
        // 40 hex characters.
        assertEquals("aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d", PackageUtil.bytesToHex(SHA.digest(hello)));
        // RFC 2104's second HMAC-MD5 sample.
        assertEquals("750c783e6ab0b503eaa86e310a5db738", PackageUtil.bytesToHex(HMAC.sign(
                "what do ya want for nothing?".getBytes(UTF_8), BASE64.encodeToString("Jefe".getBytes(UTF_8)), CipherType.Hmac_MD5)));
        // The expected value ends in a newline, so encodeToString appends one after the encoded
        // text.
        assertEquals("aGVsbG8=\n", BASE64.encodeToString(hello));
        assertArrayEquals(hello, BASE64.decode(BASE64.encode(hello)));

        // The same generated key string is used both ways, so the round trip shows decrypt undoes
        // encrypt.
        String desKey = DES.generateKey();
        assertArrayEquals(hello, DES.decrypt(DES.encrypt(hello, desKey), desKey));

        // The pair map holds both keys. Their string forms are used crosswise: each key decrypts
        // what the other encrypted, and verify checks the signature made with the private key.
        Map<String, Object> keys = RSA.generateKeyPair();
        String pub = RSA.getPublicKeyString(keys), priv = RSA.getPrivateKeyString(keys);
        assertArrayEquals(hello, RSA.decryptByPrivateKey(RSA.encryptByPublicKey(hello, pub), priv));
        assertArrayEquals(hello, RSA.decryptByPublicKey(RSA.encryptByPrivateKey(hello, priv), pub));
        assertTrue(RSA.verify(hello, pub, RSA.sign(hello, priv)));
    }

    @Test
    public void convertAndTextToolsFormat() throws Exception {
        // An 11-digit number comes back in three forms: dashed, spaced and plain. A 5-digit input
        // gives null.
        assertEquals(Arrays.asList("138-1234-5678", "138 1234 5678", "13812345678"),
                Arrays.asList(StringUtil.splitPhoneFormats("13812345678")));
        assertNull(StringUtil.splitPhoneFormats("12345"));
        assertTrue(StringUtil.isPhoneNumber("14712345678"));
        // formatWan always prints two decimals, so 12.5 becomes "12.50".
        assertEquals("12.50", StringUtil.formatWan(12.5));
        // 123456 / 10000 = 12.3456, printed with one decimal plus the 万 unit.
        assertEquals("12.3万", StringUtil.formatNumberShort("123456"));
        // 12345 / 10000 = 1.2345, which formatLargeNumber prints with two decimals as 1.23.
        assertEquals("1.23万", StringUtil.formatLargeNumber(12345));
        // 99999999 is just under 10^8, yet it prints as 1.00 with the 亿 unit.
        assertEquals("1.00亿", StringUtil.formatLargeNumber(99999999));
        // 230 cents is 2.30, printed without the trailing zero.
        assertEquals("2.3", StringUtil.centsToYuan(230));
        // "7x" does not parse as an int, so the default 7 is returned.
        assertEquals(7, NumberUtil.parseIntOrDefault("7x", 7));
        assertEquals(Long.valueOf(42), NumberUtil.parseLongOrNull("42"));
        // Byte 5 prints as all eight bits, with leading zeros kept.
        assertEquals("00000101", ByteUtil.toBitString(new byte[]{5}));
        assertEquals("kept", ByteUtil.deserialize(ByteUtil.serialize("kept")));

        // The dot is matched as literal text, so "a.b.c" gets one span per dot: two.
        SpannableString s = KeyWordUtil.highlightKeyword(Color.RED, "a.b.c", ".");
        assertEquals(2, s.getSpans(0, s.length(), ForegroundColorSpan.class).length);

        // 3599 s traces to 59 min 59 s with no hour part; 3600 s gives 01时00分, with hours shown
        // and seconds dropped.
        assertEquals("59分59秒", TimeUtil.formatDuration(3599, true));
        assertEquals("01时00分", TimeUtil.formatDuration(3600, true));
        assertEquals("05秒", TimeUtil.formatMinutesSeconds(5, false));

        Application app = RuntimeEnvironment.getApplication();
        // 200 copies of "word" joined by single spaces make 999 characters, far more than two
        // lines in the dialog's text view.
        String text = String.join(" ", java.util.Collections.nCopies(200, "word"));
        assertTrue(TextParser.measureLineCount(app, text, R.layout.dialog_privacy_agreement, R.id.tv_privacy_content) > 2);
        // The text is cut to 2 lines and ends with the ellipsis directly followed by "more".
        String cut = TextParser.ellipsizeText(app, text, R.layout.dialog_privacy_agreement, R.id.tv_privacy_content, 2, "...", "more");
        assertTrue(cut, cut.endsWith("...more") && cut.length() < text.length());
    }

    @Test
    public void systemToolsDriveTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.example.launcher";
        shadowOf(app.getPackageManager()).installPackage(launcher);
        // Before any cleaning has been done there is no score, so null is returned.
        assertNull(MemoryUtil.getRecentCleanScore(app));
        MemoryUtil.killBackgroundApps(app);
        // The activity-manager shadow reports the last background package killed, which must be
        // com.example.other.
        assertEquals("com.example.other", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // A score recorded by the kill is now read back and must fall between 50 and 60.
        double score = MemoryUtil.getRecentCleanScore(app);
        assertTrue(score >= 50 && score < 60);

        FlashLight light = new FlashLight();
        light.turnOn();
        // turnOn opened this camera in torch mode; the reference is kept so the release can be
        // checked after the field is cleared.
        Camera camera = light.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // Advancing the clock three minutes runs a delayed turn-off, which releases the camera and
        // nulls the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertNull(light.camera);
        assertTrue(shadowOf(camera).isReleased());

        VibrateUtil.vibrate(app, 200);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PollingUtil.scheduleRepeatingService(app, 60000, Service.class, "poll");
        // Scheduling again with the same service class and action leaves one alarm, so the second
        // call replaces the first.
        PollingUtil.scheduleRepeatingService(app, 60000, Service.class, "poll");
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(60000, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
        // Cancelling with the same class and action matches that alarm and removes it.
        PollingUtil.cancelService(app, Service.class, "poll");
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // A property that does not exist yields the given default.
        assertEquals("def", ArchUtil.getSystemProperty("no.such.property", "def"));
        assertTrue(Arrays.asList(ArchUtil.ARCH_32, ArchUtil.ARCH_64).contains(ArchUtil.getArchType2(app)));
    }
}
