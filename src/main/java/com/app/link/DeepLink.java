/*
 * Opens an AppLink either as a deep link, limited to its package when one is given, or as its web
 * page. Both paths end in open, which starts an activity only when one resolves for the intent and
 * reports whether it did.
 */
package com.app.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an ad's deep link in its app, or its web page.
 */
public class DeepLink {
    /**
     * Holds no state, so the single shared instance serves every caller.
     */
    public static final DeepLink instance = new DeepLink();

    public static DeepLink get() {
        return instance;
    }

    /**
     * True when an installed app took the deep link.
     */
    public boolean linkApp(Context context, AppLink link) {
        // A null or empty deep link returns false without building an intent.
        if (TextUtils.isEmpty(link.deepLink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.deepLink));
        // With a package set, only that app may take the link; if it is not installed, resolution
        // fails and false comes back.
        if (!TextUtils.isEmpty(link.pkg)) {
            intent.setPackage(link.pkg);
        }
        return open(context, intent);
    }

    public boolean linkH5(Context context, AppLink link) {
        // Short-circuits: an empty h5Url returns false before any intent is built.
        return !TextUtils.isEmpty(link.h5Url) && open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link.h5Url)));
    }

    public static boolean open(Context context, Intent intent) {
        // Resolving first keeps startActivity from being called when nothing handles the intent;
        // the caller sees false instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
