package com.base.common.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.base.common.tools.assist.Network;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {

    @Test
    public void identityFillsFromTheDeviceAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("1234");
        phone.setImei(1, "867530912345678");
        phone.setSubscriberId("460001234567890");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        // MyApplication filled the common params; the device id is the one ParamsUtil keeps.
        assertEquals("1.0", RequestParamsManager.getAv());
        assertEquals(AppUtil.getVersionName(app), RequestParamsManager.getAv());
        assertEquals("1", RequestParamsManager.getVt());
        assertEquals("android", RequestParamsManager.getOs());
        assertEquals(ParamsUtil.getAuthId(app), RequestParamsManager.commonParams.get("deviceId"));

        // The short device id is no IMEI, so the slots are tried; the IMEI found is kept.
        assertEquals("867530912345678", ParamsUtil.getImei(app));
        phone.setImei(1, "");
        assertEquals("867530912345678", ParamsUtil.getImei(app));
        assertEquals("a1b2c3d4", ParamsUtil.getAndroidId(app));
        assertEquals("460001234567890", ParamsUtil.getDeviceInfo(app));

        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels + "*" + screen.heightPixels, AndroidUtil.getScreen(app));
        assertEquals(screen.densityDpi + "", ParamsUtil.getDpi(app));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(4, Network.getNetworkType(app).value);
        assertFalse(Network.isWifi(app));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", Network.getNetworkName(Network.getNetworkType(app)));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Network.isConnected(app));
    }

    @Test
    public void idsWithoutAndroidIdOrImeiFallBackToAKeptUuid() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ParamsUtil.PREFS_USER_INFO, Context.MODE_PRIVATE).edit().clear().commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String id = ParamsUtil.getAuthId(app);
        assertEquals(ParamsUtil.getOrCreateUuid(app), id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals(id, ParamsUtil.getAuthId(app));

        ParamsUtil.setOaid(app, "oaid-1");
        ParamsUtil.setOaid(app, "");
        ParamsUtil.setUdif(app, "udif-1");
        assertEquals("oaid-1", ParamsUtil.getOaid(app));
        assertEquals("udif-1", ParamsUtil.getUdif(app));
    }
}
