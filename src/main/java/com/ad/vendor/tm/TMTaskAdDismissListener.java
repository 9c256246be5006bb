/*
 * A dialog dismiss listener that keeps a reference to its TMTaskAdSdkImpl but does nothing when
 * the dialog closes.
 */
package com.ad.vendor.tm;

import android.content.DialogInterface;

public class TMTaskAdDismissListener implements DialogInterface.OnDismissListener {
    public final TMTaskAdSdkImpl sdkImpl;

    public TMTaskAdDismissListener(TMTaskAdSdkImpl impl) {
        sdkImpl = impl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
