/*
 * Checks that a location fix delivered on the location SDK's own thread reaches LocationUtils. The
 * stored LocationWrapper must expose its coordinates, city, area and joined address, and each
 * registered listener must hear the fix once. The fix comes from the location.fix system property,
 * which tearDown clears.
 */
package com.base.common.tools.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.base.common.tools.assist.loc.LocationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @After
    public void tearDown() {
        System.clearProperty("location.fix");
    }

    @Test
    public void fixFromTheLocationSdkIsStoredForItsReaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One process, one application: MyApplication set LocationUtils up with this run's app.
        if (LocationUtils.instance.application != app) {
            // Both statics are cleared so that getInstance builds a new instance bound to this
            // run's application.
            LocationUtils.instance = null;
            LocationService.client = null;
            LocationUtils.getInstance(app);
        }
        // With a singleton already built, getInstance(null) returns it, so the null argument is
        // ignored.
        assertSame(app, LocationUtils.getInstance(null).application);
        // Before any fix arrives, the stored latitude reads 0.0.
        assertEquals(0.0, LocationUtils.getInstance(app).getLocationWrapper().getLatitude(), 0);

        // The comma-separated fields are latitude, longitude, then five address parts.
        System.setProperty("location.fix", "31.2304,121.4737,China,Shanghai,Shanghai,Huangpu,Nanjing Road");
        List<LocationWrapper> heard = new ArrayList<>();
        LocationUtils.getInstance(app).addListener(heard::add);
        LocationUtils.LocationListener listener = LocationUtils.getInstance(app).getLocationListener();
        // The SDK's thread delivers the fix; the listener stops the client once it has one.
        for (int i = 0; i < 1000 && LocationService.client.isStarted(); i++) {
            Thread.sleep(10);
        }

        assertEquals(31.2304, listener.location.getLatitude(), 0);
        assertEquals(1, heard.size());
        LocationWrapper stored = LocationUtils.getInstance(app).getLocationWrapper();
        assertEquals(121.4737, stored.getLongitude(), 0);
        assertEquals("Shanghai", stored.getCity());
        assertEquals("Huangpu", stored.getArea());
        // The address joins the five parts with no separator.
        assertEquals("ChinaShanghaiShanghaiHuangpuNanjing Road", stored.getAddress());
    }
}
