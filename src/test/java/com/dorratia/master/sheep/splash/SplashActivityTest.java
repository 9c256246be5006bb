/*
 * Drives SplashActivity through two launches. On the first, the privacy dialog shows and nothing
 * starts until Agree is pressed. On the second, the stored agreement is found, the dialog is
 * skipped and GameActivity starts right away.
 */
package com.dorratia.master.sheep.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import com.dorratia.master.sheep.R;
import com.special.game.GameActivity;
import com.special.game.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchAsksConsentThenNextLaunchGoesStraightToGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the dialog fragment's transaction commit, so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPrivilegesDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // While the dialog is open, no activity has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getDialog().findViewById(R.id.btn_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("https://front.game.example/game/speedBall/web/index.html\n", game.getStringExtra("url"));
        // getBooleanExtra defaults to true here, so a false result proves the DATA extra was set
        // to false.
        assertFalse(game.getBooleanExtra("DATA", true));
        assertTrue(splash.isFinishing());
        // The agreement is stored in the default shared preferences, which the second launch
        // reads.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
                .getBoolean("user_agree_private_privileges", false));

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PrivacyPrivilegesDialog"));
        // No idle runs after this setup, so the game activity is started during setup itself.
        assertEquals(GameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
