/*
 * Checks the codes DeviceDetector.getConnectionType returns as the shadowed device changes one
 * thing at a time. The changes are the SIM state, then a USB network that counts only once
 * READ_PHONE_STATE is granted, then the ADB setting. The test also checks that checkDevice
 * reports, through its callback, that a device with a ready SIM is not abnormal.
 */
package cn.velraria.check;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetectorTest {

    @Test
    public void connectionTypeAndChecksFollowTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        // With a ready SIM and nothing else set, the code is an empty string.
        assertEquals("", DeviceDetector.getConnectionType(app));
        BlockingQueue<Boolean> abnormal = new ArrayBlockingQueue<>(1);
        // checkDevice answers through a callback, so the answer goes into a one-slot queue and is
        // polled for up to ten seconds; no answer gives null, and unboxing it fails the test.
        DeviceDetector.getInstance(app).checkDevice(abnormal::add);
        assertFalse(abnormal.poll(10, TimeUnit.SECONDS));

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // Without a SIM the code becomes 4.
        assertEquals("4", DeviceDetector.getConnectionType(app));

        // A USB network counts only when the phone-state permission lets the networks be listed.
        NetworkInfo usb = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
        // The shadow factory takes no type name, so the USB name is written into the field through
        // reflection.
        ReflectionHelpers.setField(usb, "mTypeName", "USBNET");
        ConnectivityManager networks = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : networks.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", "MOBILE"); // named, as on a device
        }
        shadowOf(networks).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, usb);
        assertEquals("4", DeviceDetector.getConnectionType(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Same networks, now listable, so the USB network changes the code from 4 to 2.
        assertEquals("2", DeviceDetector.getConnectionType(app));

        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
        // With ADB turned on and the USB network still present, the code is 1.
        assertEquals("1", DeviceDetector.getConnectionType(app));
    }
}
