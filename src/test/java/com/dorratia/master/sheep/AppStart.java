package com.dorratia.master.sheep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.GameConstant;
import com.braratra.util.CheckVersionUtil;
import com.braratra.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * Starts the app under Robolectric as a phone would: the manifest's Application, then its launcher
 * activity. It prints each screen, agrees to the privacy dialog and follows the app to the next
 * screen. Run by the README's start command; surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) throws Exception {
        // The app's servers, up before the app starts: the stub server that app.server names (one
        // run alone), else the stub server (stubs/server) in-process, with the HTTP layer pointed
        // at it.
        if (System.getProperty("app.server") == null) {
            StubServer.startForApp();
        }
        System.out.println("Stub server at " + System.getProperty("app.server"));
        Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the phone makes as the app starts: the manifest's content providers.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        Activity first = start(launch);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) first).getSupportFragmentManager()
                .findFragmentByTag("PrivacyPrivilegesDialog");
        if (dialog != null) {
            System.out.println("Dialog shows:");
            print(dialog.getDialog().getWindow().getDecorView(), "  ");
            System.out.println("Pressing: Agree");
            dialog.getDialog().findViewById(R.id.btn_privacy_agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(first).getNextStartedActivity();
        System.out.println(first.getClass().getSimpleName() + (first.isFinishing() ? " finished" : " stays"));
        if (next != null) {
            start(next);
        }
        // A newer game that the server announced at start is downloaded and unpacked for the next start.
        String newest = PrefsUtils.getString3(app, CheckVersionUtil.KEY_NEW_VERSION, "");
        if (!newest.isEmpty() && !newest.equals(PrefsUtils.getString3(app, CheckVersionUtil.KEY_CUR_VERSION, GameConstant.DEFAULT_VERSION))) {
            for (int i = 0; i < 100 && !CheckVersionUtil.isVersionInstalled(app, newest); i++) {
                Thread.sleep(100);
            }
            System.out.println("Newer game " + newest + (CheckVersionUtil.isVersionInstalled(app, newest) ? " unpacked for the next start" : " not unpacked"));
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + type.getName() + " with " + intent.getExtras() + ", data " + intent.getData());
        System.out.println("It shows:");
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (!name.isEmpty() && !name.startsWith("action_") && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
