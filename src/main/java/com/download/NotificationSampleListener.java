/*
 * Follows one okdownload task and mirrors it in a single notification. taskStart shows an
 * indeterminate bar, infoReady stores the total length, and progress turns each offset into a
 * percent. taskEnd records a completed url in preferences and then removes the notification,
 * whatever the cause. The url serves as both the notification id, through its hash, and the
 * preference key, so every call needs data's url to be non-null.
 */
package com.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

/**
 * Shows a download's progress in a notification, and remembers (in preferences) each url whose
 * download completed.
 */
public class NotificationSampleListener extends DownloadListener4WithSpeed {
    /**
     * This preferences file maps each url to true once its download completed, and no code here
     * ever writes false.
     */
    public static final String PREFS = "download_completed";
    /**
     * The same string is used as both the channel id and the channel's visible name.
     */
    public static final String CHANNEL_ID = "download";

    /**
     * The application context is stored, not the one passed in, so the listener can outlive the
     * caller's activity or service.
     */
    public final Context context;
    public final DownloadData data;
    public final NotificationManager manager;
    public final NotificationCompat.Builder builder;
    /**
     * totalLength stays 0 until infoReady sets it, and progress skips updates while it is 0.
     */
    public long totalLength;

    public NotificationSampleListener(Context context, DownloadData data) {
        this.context = context.getApplicationContext();
        this.data = data;
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications on API 26 and later need a channel. Creating one with an existing id adds
        // no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW));
        }
        // A notifyIcon of 0, the int default, falls back to the system download icon. The
        // notification is ongoing, so it stays until taskEnd cancels it.
        builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setContentTitle(data.getAppName())
                .setContentText(data.getTitle())
                .setSmallIcon(data.getNotifyIcon() != 0 ? data.getNotifyIcon() : android.R.drawable.stat_sys_download)
                .setOngoing(true);
    }

    public void setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
    }

    /**
     * Two listeners for the same url share one notification, and so do urls whose hashes collide.
     */
    public int notificationId() {
        return data.getUrl().hashCode();
    }

    public static boolean isCompleted(String url, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(url, false);
    }

    public static boolean isTaskCompleted(String url, Context context) {
        return isCompleted(url, context);
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        // Total length is still unknown at start, so the bar is indeterminate.
        builder.setProgress(0, 0, true);
        manager.notify(notificationId(), builder.build());
    }

    /**
     * The base listener requires these callbacks, but per-connection and per-block events change
     * nothing in the notification.
     */
    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        totalLength = info.getTotalLength();
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        if (totalLength > 0) {
            // The percent is computed in long before the int cast, so large files cannot overflow.
            // For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
            builder.setProgress(100, (int) (currentOffset * 100 / totalLength), false);
            manager.notify(notificationId(), builder.build());
        }
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        // Only a completed task is recorded. An error or cancel leaves no mark, yet its
        // notification is still removed below.
        if (cause == EndCause.COMPLETED) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(data.getUrl(), true).apply();
        }
        manager.cancel(notificationId());
    }
}
