/*
 * Checks PackageUtil lookups against a shadow package manager that has one installed package with
 * a launcher activity. The installed package must be found, report its version name and have its
 * main activity launched. A package that is not installed gives false, "0" and false.
 */
package com.base.common.tools.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilTest {

    @Test
    public void findsVersionsAndLaunchesInstalledPackagesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.pay";
        info.versionName = "8.0.2";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.example.pay", "com.example.pay.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity and its MAIN/LAUNCHER filter must be registered, so the package's launch
        // intent resolves to the main component.
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);

        // The upper-case prefix still matches, so isPackageInstalled ignores case in package
        // names, as this assert requires.
        assertTrue(PackageUtil.isPackageInstalled(app, "COM.example.pay"));
        assertEquals("8.0.2", PackageUtil.getVersionName(app, "com.example.pay"));
        assertTrue(PackageUtil.launchMainActivityNoExtras(app, "com.example.pay"));
        // The intent started must name the component registered above.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        assertFalse(PackageUtil.isPackageInstalled(app, "com.example.none"));
        // For a package that is not installed, the version name is "0" rather than null.
        assertEquals("0", PackageUtil.getVersionName(app, "com.example.none"));
        assertFalse(PackageUtil.launchMainActivityNoExtras(app, "com.example.none"));
    }
}
