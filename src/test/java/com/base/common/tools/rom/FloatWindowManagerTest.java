/*
 * Drives FloatWindowManager and PermissionUtil across ROM types chosen from faked Build values.
 * Each case checks the overlay permission, clicks the manager's explanation dialog, and inspects
 * which settings activity was started. RomUtil caches the ROM it detects, so each case clears
 * cachedRom before changing Build fields. forgetRom clears it again after the test.
 */
package com.base.common.tools.rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.base.common.tools.rom.utils.RomUtils;
import com.base.common.tools.system.RomUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    @After
    public void forgetRom() {
        RomUtil.cachedRom = null;
    }

    static void click(int button) {
        // The manager keeps the dialog it last showed. Idling after the click runs the button
        // handler and anything it posts.
        FloatWindowManager.getInstance().dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void romFromDevicePropertiesPicksTheOverlayFlow() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);

        // Flyme is told by the build's display id; its float-window permission is the overlay op.
        RomUtil.cachedRom = null;
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 8.1.5.0A");
        assertTrue(RomUtils.isMeizuRom());
        assertFalse(RomUtils.isMiuiRom());
        // Setting op 24 to MODE_IGNORED for this uid and package makes isFloatWindowPermitted
        // return false.
        shadowOf(ops).setMode(24, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtil.isFloatWindowPermitted(activity));

        List<Boolean> answers = new ArrayList<>();
        // Each answer the callback gives is added to the list. The positive button yields true.
        FloatWindowManager.getInstance().requestPermission(activity, answers::add);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(true), answers);
        // No Flyme security centre here: this app's details screen opens instead.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + activity.getPackageName(), opened.getDataString());
        // Once the op is MODE_ALLOWED, checkAndRequestPermission must return true.
        shadowOf(ops).setMode(24, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(FloatWindowManager.getInstance().checkAndRequestPermission(activity));

        // Any other ROM from M on asks the system; refusing opens nothing.
        RomUtil.cachedRom = null;
        ShadowBuild.setManufacturer("Samsung");
        // With the new manufacturer and display id, neither ROM check matches, so the generic path
        // is taken.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "UP1A");
        assertFalse(RomUtils.is360Rom() || RomUtils.isMeizuRom());
        ShadowSettings.setCanDrawOverlays(false);
        // With overlays refused, the check returns false and shows the dialog. The negative click
        // then starts no activity.
        assertFalse(FloatWindowManager.getInstance().checkAndRequestPermission(activity));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        FloatWindowManager.getInstance().requestPermission(activity, answers::add);
        click(DialogInterface.BUTTON_POSITIVE);
        // A positive click on the generic path opens the system overlay-permission screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // MIUI: the app ops decide, with the runtime permission where it has one; an op this
        // system lacks reads as not permitted.
        RomUtil.cachedRom = RomUtil.ROM_MIUI;
        assertTrue(PermissionUtil.isCallPhonePermitted(activity));
        assertFalse(PermissionUtil.isContactsReadPermitted(activity));
        assertFalse(PermissionUtil.isAutoStartPermitted(activity));
    }
}
