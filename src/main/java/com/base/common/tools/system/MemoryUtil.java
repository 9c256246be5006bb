/*
 * Reads and logs memory figures from /proc/meminfo and ActivityManager, and asks the system to
 * kill background processes of installed packages. killBackgroundApps stores the current time in
 * the PREF_NAME_MEMORY preferences before killing, and getRecentCleanScore reads that timestamp
 * back, returning a score only within CLEAN_INTERVAL_MS of the last run. The kill loop takes its
 * package list from PackageUtil.getInstalledPackages2, skips this app and anything
 * isProtectedProcess matches, and hands the rest to killProcess.
 */
package com.base.common.tools.system;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.base.common.tools.file.FileUtil;
import com.base.common.tools.log.LogUtil;

import java.util.List;
import java.util.Random;

/**
 * 内存工具类
 * getMemoryInfo()
 * killBackgroundApps()
 *
 */
public class MemoryUtil {


    // 文件
    public static final String MEMINFO_PATH = "/proc/meminfo";


    public static final String PREF_NAME_MEMORY = "PREF_NAME_MEMORY";
    // 上次清理垃圾时间
    public static final String PREF_KEY_LAST_CLEAN_MEMORY_TIME = "PREF_KEY_LAST_CLEAN_MEMORY_TIME";
    /**
     * 10 × 60 × 1000 = 600000 ms, ten minutes.
     */
    public static final long CLEAN_INTERVAL_MS = 10 * 60 * 1000;


    public static String dumpMemInfo() {
        String info = FileUtil.readFile(MEMINFO_PATH);
        LogUtil.d("_______  内存信息:   \n" + info);
        return info;
    }


    /**
     * 获得最近有效的一次清理的分数
     *
     * @param context
     * @return null 为无效
     */
    public static Double getRecentCleanScore(Context context) {
        long lastTime = context.getSharedPreferences(PREF_NAME_MEMORY, Context.MODE_PRIVATE).getLong(PREF_KEY_LAST_CLEAN_MEMORY_TIME, -1);
        // A missing timestamp reads as -1 and fails the first test. The last test rejects a stored
        // time in the future, for example after the clock was moved back.
        if (lastTime > 0
                && System.currentTimeMillis() - lastTime < CLEAN_INTERVAL_MS
                && System.currentTimeMillis() - lastTime > 0) {
            // nextDouble lies in [0, 1), so the result falls in [50, 60). A new Random is drawn on
            // each call, so two calls within the window return different values.
            double d = Math.abs(new Random().nextDouble() * 10);
            return 50 + d;
        }
        // null means no recorded run within the last ten minutes, so callers must not unbox it
        // blindly.
        return null;
    }


    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // The platform fills the passed MemoryInfo in place.
        am.getMemoryInfo(mi);
        return mi;
    }

    public static void killBackgroundApps(Context context) {
        // 记录清理时间
        context.getSharedPreferences(PREF_NAME_MEMORY, Context.MODE_PRIVATE).edit().putLong(PREF_KEY_LAST_CLEAN_MEMORY_TIME, System.currentTimeMillis()).commit();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The timestamp was committed before this point, so getRecentCleanScore reports a score
        // even when the list is null or every package is skipped.
        List<PackageInfo> lst = PackageUtil.getInstalledPackages2(context);
        if (lst != null) {
            for (PackageInfo pInfo : lst) {
                if (pInfo != null) {

                    // 是自己的先不考虑
                    if (TextUtils.equals(pInfo.packageName, context.getPackageName())) {
                        continue; //下次循环
                    }

                    // 保护进程不杀
                    if (isProtectedProcess(pInfo.packageName)) {
                        continue;// 下次循环
                    }

                    // killing
                    killProcess(pInfo.packageName, context);


                }
            }
        }


    }


    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static ActivityManager.MemoryInfo logMemoryInfo(Context context) {
        ActivityManager.MemoryInfo mi = getMemoryInfo(context);
        StringBuilder sb = new StringBuilder();
        sb.append("_______  Memory :   ");
        // totalMem is read only on Jelly Bean and later, the API level where that field appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sb.append("\n" + "totalMem        :" + mi.totalMem);
        }
        sb.append("\n" + "availMem        :" + mi.availMem);
        sb.append("\n" + "lowMemory       :" + mi.lowMemory);
        sb.append("\n" + "threshold       :" + mi.threshold);
        LogUtil.d(sb.toString());
        return mi;
    }

    /**
     * 格式化的可用内存
     *
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static String formatAvailMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is a byte count; Formatter turns it into a localized size string with units.
        return Formatter.formatFileSize(context, memoryInfo.availMem);
    }


    /**
     * 包含launcher或home才保护不杀
     *
     * @param p
     * @return
     */
    public static boolean isProtectedProcess(String p) {
        System.out.println("kill " + p);
        // A plain case-sensitive substring test, so any package name containing "home", such as
        // "com.example.homework", is also protected. Null or empty names are never protected.
        return !TextUtils.isEmpty(p) && (p.contains("launcher") || p.contains("home"));
    }


    public static void killProcess(String packageName, Context context) {
        // Null or empty names are ignored. killBackgroundProcesses needs the
        // KILL_BACKGROUND_PROCESSES permission and affects only background processes.
        if (packageName != null && !packageName.isEmpty()) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(packageName);

        }
    }


}
