/*
 * Robolectric tests of ParamsUtil's device identifiers. The first test fakes phone state: the
 * permission, a device id, an IMEI in slot 1, a subscriber id and an ANDROID_ID. It then checks
 * each getter, and checks that an IMEI, once found, is kept. The second test starts from empty
 * user-info preferences and expects getAuthId to equal the stored UUID. That id must stay the same
 * after ANDROID_ID changes.
 */
package com.base.common.arch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {

    @Test
    public void identityFillsFromTheDeviceAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // The TelephonyManager reads need READ_PHONE_STATE, so the grant comes before any
        // ParamsUtil call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("1234");
        phone.setImei(1, "867530912345678");
        phone.setSubscriberId("460001234567890");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        // The common params' device id is the one ParamsUtil keeps.
        assertEquals(ParamsUtil.getAuthId(app), RequestParamsManager.commonParams.get("deviceId"));

        // The short device id is no IMEI, so the slots are tried; the IMEI found is kept.
        assertEquals("867530912345678", ParamsUtil.getImei(app));
        // With slot 1 emptied, an unchanged answer shows that getImei returns its kept value
        // rather than asking the device again.
        phone.setImei(1, "");
        assertEquals("867530912345678", ParamsUtil.getImei(app));
        assertEquals("a1b2c3d4", ParamsUtil.getAndroidId(app));
        assertEquals("460001234567890", ParamsUtil.getDeviceInfo(app));
    }

    @Test
    public void idsWithoutAndroidIdOrImeiFallBackToAKeptUuid() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the user-info preferences removes any stored id, so the UUID compared below is
        // one created in this test.
        app.getSharedPreferences(ParamsUtil.PREFS_USER_INFO, Context.MODE_PRIVATE).edit().clear().commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // With this ANDROID_ID and no IMEI set up, the expected id is the UUID that
        // getOrCreateUuid keeps in preferences.
        String id = ParamsUtil.getAuthId(app);
        assertEquals(ParamsUtil.getOrCreateUuid(app), id);
        // A different ANDROID_ID must not change the result, because getAuthId returns the id it
        // already kept.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals(id, ParamsUtil.getAuthId(app));
    }
}
