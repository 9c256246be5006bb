/*
 * Checks that the app's start queues one CleanService start. Handling that intent must delete the
 * video cache directory, even when it holds a file. Scheduling again right away must queue nothing
 * more.
 */
package cn.jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    @Test
    public void appStartCleansVideoCacheOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application's onCreate has already run at this point, so the service it scheduled is
        // the next one started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CleanService.class.getName(), started.getComponent().getClassName());
        File cached = new File(JZUtils.b, "clip.mp4");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        Robolectric.buildService(CleanService.class, started).create().get().onHandleIntent(started);
        assertFalse(new File(JZUtils.b).exists());
        // A second schedule on the same day must not queue another start.
        CleanService.scheduleDailyClean(app);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
