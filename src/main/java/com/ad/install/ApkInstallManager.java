/*
 * Hands package install and removal events to the listeners that wait on that package. The
 * manifest-declared InstallReceiver turns each system package broadcast into a call to
 * onPackageChanged on the shared instance. That call tells only the listeners whose target package
 * matches. Listeners register and unregister themselves around the wait.
 */
package com.ad.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners waiting on a package when it is installed or removed. InstallReceiver,
 * declared in the manifest, hands it the system's package broadcasts.
 */
public class ApkInstallManager {

    public static final ApkInstallManager instance = new ApkInstallManager();

    /**
     * A copy-on-write list lets a listener remove itself from inside its own callback without
     * breaking the loop over the listeners that are being told.
     */
    public final List<AppInstallStateListener> listeners = new CopyOnWriteArrayList<>();

    public static ApkInstallManager getInstance() {
        return instance;
    }

    public interface AppInstallStateListener {
        void onInstallStateChanged(String pkgName, boolean isInstalled);

        String getTargetPackageName();
    }

    public void addListener(AppInstallStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppInstallStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * TextUtils.equals allows null on either side, so a listener whose target is null is told only
     * of a null package name; several listeners on the same package are all told.
     */
    public void onPackageChanged(String pkgName, boolean isInstalled) {
        for (AppInstallStateListener listener : listeners) {
            if (TextUtils.equals(listener.getTargetPackageName(), pkgName)) {
                listener.onInstallStateChanged(pkgName, isInstalled);
            }
        }
    }

    public static class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data of a package broadcast is a uri such as "package:com.example.app", and its
            // scheme-specific part is the bare package name; any action other than removal counts
            // as installed.
            if (intent.getData() != null) {
                getInstance().onPackageChanged(intent.getData().getSchemeSpecificPart(),
                        !Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()));
            }
        }
    }
}
