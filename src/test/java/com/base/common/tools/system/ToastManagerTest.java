/*
 * Checks ToastManager's two paths, showToast and makeSafeToast(...).show(), against Robolectric's
 * toast shadow. Both paths show text for the application and neither shows for a finished
 * activity. A call from a thread without a Looper must return, and its toast appears once the main
 * looper runs.
 */
package com.base.common.tools.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest {

    @Test
    public void showsToastsButNotForAFinishedActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ToastManager.showToast(app, "network error");
        // The show is only run when the main looper is idled, so the assert reads the latest toast
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("network error", ShadowToast.getTextOfLatestToast());

        ToastManager.makeSafeToast(app, "download started", Toast.LENGTH_SHORT).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("download started", ShadowToast.getTextOfLatestToast());

        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        finished.finish();
        ToastManager.showToast(finished, "late");
        ToastManager.makeSafeToast(finished, "late", Toast.LENGTH_SHORT).show();
        // The count is still 2, so the two calls for the finished activity showed nothing.
        assertEquals(2, ShadowToast.shownToastCount());

        // A thread with no Looper is not held: its toast shows from the main thread.
        Thread worker = new Thread(() -> ToastManager.showToast(app, "saved"));
        worker.start();
        // The join is capped at 5 seconds. The worker having ended shows that showToast returned
        // on a thread without a Looper.
        worker.join(5000);
        assertFalse(worker.isAlive());
        // The worker's toast was posted to the main thread, so idling shows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
