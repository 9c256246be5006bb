package com.ad.vendor.tm;

import android.content.DialogInterface;

/**
 * Holds one TMTaskAdSdkImpl, and dismissing the dialog does nothing.
 */
public class TMTaskAdSdkImpl$1 implements DialogInterface.OnDismissListener {
    public final TMTaskAdSdkImpl sdkImpl;

    public TMTaskAdSdkImpl$1(TMTaskAdSdkImpl impl) {
        sdkImpl = impl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
