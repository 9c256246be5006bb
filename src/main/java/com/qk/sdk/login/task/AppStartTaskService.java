package com.qk.sdk.login.task;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.secure.UniqueGenerator;

/**
 * The SDK's start-up work, off the main thread: makes the device id and reports the start.
 */
public class AppStartTaskService extends JobIntentService {
    public static final int JOB_ID = 6001;

    public static void enqueueStartTask(Context context) {
        enqueueWork(context, AppStartTaskService.class, JOB_ID, new Intent());
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        SdkStatsSender.sendEvent("app_start", UniqueGenerator.getInstance().getUniqueId());
    }
}
