/*
 * Checks FragmentUtils against a real support FragmentManager in a Robolectric activity. First,
 * adding to the back stack should put the first fragment in the container with one back-stack
 * entry. Then replacing should put the second fragment there under its tag and remove the first,
 * with the back-stack count still at one.
 */
package com.base.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentUtilsTest {

    @Test
    public void addsToBackStackThenReplaces() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id, so fragments can be placed in it and found with
        // findFragmentById.
        container.setId(0x0f0f0001);
        activity.setContentView(container);
        FragmentManager fm = activity.getSupportFragmentManager();

        Fragment first = new Fragment();
        FragmentUtils.addFragmentToBackStack(fm, container.getId(), first, "first");
        // The transaction runs later on the main looper, so idling applies it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, fm.findFragmentById(container.getId()));
        assertEquals(1, fm.getBackStackEntryCount());

        Fragment second = new Fragment();
        FragmentUtils.replaceFragment(fm, container.getId(), second, "second");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, fm.findFragmentById(container.getId()));
        assertSame(second, fm.findFragmentByTag("second"));
        assertFalse(first.isAdded());
        // The count stays at 1, so replaceFragment adds no back-stack entry of its own.
        assertEquals(1, fm.getBackStackEntryCount());
    }
}
