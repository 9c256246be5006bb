/*
 * Schedules and cancels repeating AlarmManager alarms that start a Service, timed by elapsed time
 * since boot and without waking the CPU. scheduleRepeatingService and cancelService each build a
 * PendingIntent from the same service class, action and request code 0. A cancel call with the
 * same arguments therefore matches the alarm that was scheduled, while the two lower-level methods
 * accept any PendingIntent.
 */
package com.base.common.tools.system;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

/**
 * 轮询工具类
 *
 */
public class PollingUtil {

    /**
     * 设置重复闹钟, 以开机时间为基准, 不唤醒CPU
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void scheduleRepeating(Context context, int period, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger time is the current elapsed time, so the alarm fires at once and then
        // every period milliseconds; scheduling again with a matching PendingIntent replaces the
        // earlier alarm.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), period, pendingIntent);
    }

    /**
     * 取消闹钟
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /**
     * 定时重复启动服务
     *
     * @param period 执行间隔
     * @param serviceCls 服务的class
     * @param action 执行动作
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void scheduleRepeatingService(Context context, int period, Class<?> serviceCls, String action) {
        Intent intent = new Intent(context, serviceCls);
        intent.setAction(action);

        // Request code 0 plus the class and action are what cancelService must rebuild;
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of creating a
        // second one.
        scheduleRepeating(context, period, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * 取消服务的定时闹钟
     *
     * @param serviceCls 服务的class
     * @param action 执行动作
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void cancelService(Context context, Class<?> serviceCls, String action) {
        Intent intent = new Intent(context, serviceCls);
        intent.setAction(action);
        // This only matches the scheduled alarm if serviceCls and action equal those given to
        // scheduleRepeatingService.
        cancelAlarm(context, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
