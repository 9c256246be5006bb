/*
 * Thin wrappers over PackageManager, ActivityManager and Intents for inspecting installed
 * packages, launching or uninstalling them, opening settings screens, toggling this app's
 * components and hashing signing certificates. Many query methods catch failures and return a
 * sentinel (null, false, -1, "0", "" or the given package name) instead of throwing, so callers
 * must check results. Launching goes either through launchPackageWithFlags, which starts the
 * package's launch Intent, or launchMainActivity, which resolves the first
 * ACTION_MAIN/CATEGORY_LAUNCHER activity. getSignatureMd5 chains md5Hex and bytesToHex to turn the
 * first signing certificate into lowercase hex.
 */
package com.base.common.tools.system;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.base.common.tools.log.LogUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

/**
 * 应用操作类
 *
 */
public class PackageUtil {

    /**
     * Aliases of the PackageManager component-state constants under shorter names. The enable and
     * disable methods below pass the PackageManager values directly.
     */
    public static final int STATE_DEFAULT = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    public static final int STATE_ENABLED = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    public static final int STATE_DISABLED = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

    /**
     * 安装APK安装包
     *
     * @param context
     * @param apkFile 安装包文件
     */
    public static boolean installApk(Context context, File apkFile) {
        // Only an existing regular file is passed on. NEW_TASK allows a non-Activity context. true
        // means the installer screen was requested, not that installation happened. From Android 7
        // on a file uri may not leave the app, so the installer reads the apk from the FileProvider.
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".fileprovider" and has to match a
            // FileProvider declared for this app. Otherwise getUriForFile throws
            // IllegalArgumentException, which is not caught here.
            i.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile) : Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer open the content uri; on the
            // file-uri branch there is nothing to grant.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(i);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取得当前应用程序的包信息
     *
     * @param context 上下文
     * @return PackageInfo
     */
    public static PackageInfo getCurrentPackageInfo(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi = null;
                try {
                    // Any exception leaves pi null, so null comes back for a failed lookup as well
                    // as for a null context or PackageManager.
                    pi = pm.getPackageInfo(context.getPackageName(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return pi;
            }
        }
        return null;
    }

    /**
     * 获取软件版本号
     *
     * @param context 上下文
     * @return 软件版本号
     */
    public static int getVersionCode(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                            0);
                    if (pi != null) {
                        return pi.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // -1 is returned for a null context, a missing PackageManager or a failed lookup.
        return -1;
    }


    /**
     * 获取所有安装的应用信息
     *
     * @param context
     * @return
     */
    public static List<PackageInfo> getInstalledPackages2(Context context) {
        List<PackageInfo> lst = null;
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        // Flag 0 yields PackageInfo without activities, permissions or signatures. On newer
        // platforms the list is also limited by package-visibility rules.
        lst = pm.getInstalledPackages(0);
        return lst;
    }

    public static ActivityManager.RunningTaskInfo getTopTask(Context context) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task. An empty list makes get(0) throw, which the catch turns
            // into null, and newer platforms return only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTask = tasks.get(0);

            return runningTask;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 跳转 miui应用详情
     *
     * @param context
     * @return 是否跳转成功
     */
    public static boolean openMiuiAppDetails(Context context) {
        // Explicit intent for a vendor security-center app-details activity, carrying this app's
        // package name under "package_name".
        Intent intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity"));
        intent.putExtra("package_name", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Resolving first avoids ActivityNotFoundException when the vendor activity is absent.
        // Without FLAG_ACTIVITY_NEW_TASK a non-Activity context makes startActivity throw, which
        // is caught and reported as false.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    public static void openSecuritySettings(Context ctx) {
        try {
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            // NEW_TASK allows a non-Activity context. Any failure, such as no matching settings
            // activity, is swallowed, and the caller gets no result.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是自己的系统应用
     *
     * @param client
     * @return
     */
    public static boolean isSelfSystemApp(Context client) {
        if (client == null) {
            return false;
        }
        String pkgName = client.getPackageName();
        // Runs this app's own package through the FLAG_SYSTEM test in isSystemPackage.
        return isSystemPackage(client, pkgName);
    }

    /**
     * apk signature md5
     *
     * @param ctx
     * @param p
     * @return
     */
    public static String getSignatureMd5(Context ctx, String p) {
        String md5 = "";
        try {
            // Null or empty names return "" without a lookup, the same value as any failure below.
            if (TextUtils.isEmpty(p)) {
                return md5;
            }

            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                // GET_SIGNATURES returns the signing certificates, and only the first is hashed.
                // An empty array throws inside the inner try and leaves md5 as "".
                PackageInfo pi = pm.getPackageInfo(p, PackageManager.GET_SIGNATURES);
                if (pi != null) {
                    try {
                        md5 = md5Hex(pi.signatures[0].toByteArray());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5;
    }

    public static void openAppDetailsSettings(Context context, String packageName) {
        Intent intent = new Intent();
        int apiLevel = Build.VERSION.SDK_INT;
        // API level 9 and later has the public APPLICATION_DETAILS_SETTINGS action with a
        // "package:" uri. Older levels start the settings app's InstalledAppDetails activity
        // directly.
        if (apiLevel >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else {
            // 2.2 or sometime before
            String appPkgName = apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName";
            // The extra key depends on the level: level 8 reads "pkg", earlier levels read
            // "com.android.settings.ApplicationPkgName".
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the launch helpers, nothing is caught, so a missing target activity throws out of
        // this method.
        context.startActivity(intent);
    }

    public static boolean isLaunchable(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // A non-null launch Intent means the system can start an entry activity of the
            // package. Exceptions, for example from a null context, give false.
            return pm.getLaunchIntentForPackage(pkg) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        // 是安装了包
        if (!TextUtils.isEmpty(packageName)) {

            // Scans the full installed list instead of looking the name up directly, and compares
            // ignoring case, so "COM.EXAMPLE" matches "com.example".
            List<PackageInfo> lst = getInstalledPackages2(context);
            if (lst != null) {
                for (PackageInfo pInfo : lst) {
                    if (packageName.equalsIgnoreCase(pInfo.packageName)) {
                        isInstalled = true;
                        break;
                    }
                }
            }
        }
        return isInstalled;
    }


    /**
     * 是否为系统应用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true=是，false=不是
     */
    public static boolean isSystemPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // FLAG_SYSTEM is a single bit, so a non-zero AND marks an app on the system image,
            // updated system apps included. An unknown package throws NameNotFoundException and
            // yields false.
            return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动包的入口，和点击icon的一样的
     *
     * @param context
     * @param pkg
     * @return 是否成功启动
     */
    public static boolean launchPackage(Context context, String pkg) {
        // Passes false, so the launch Intent is started with no clear-task flags added.
        return launchPackageWithFlags(context, pkg, false);
    }

    public static boolean launchMainActivityNoExtras(Context context, String packageName) {
        // A null map means no extras are added.
        return launchMainActivity(context, packageName, null);
    }

    public static void uninstallPackage(Context context, String packageName) {
        // ACTION_DELETE only opens the system uninstall confirmation and reports no result.
        // Without FLAG_ACTIVITY_NEW_TASK the context must be an Activity.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        try {
            // Only NameNotFoundException is caught; other runtime exceptions reach the caller.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 得到app 的label（名称），找不到时返回包名
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            return packageName;
        }
    }

    /**
     * 激活组件（enable）
     *
     * @param context
     * @param clsName
     */
    public static void enableComponent(Context context, String clsName) {
        try {
            //1、注意是getApplicationContext
            PackageManager pm = context.getApplicationContext().getPackageManager();
            //2、设置为激活状态
            if (pm != null) {
                // The ComponentName takes its package from context, so only this app's own
                // components can be switched. DONT_KILL_APP keeps the process alive when the state
                // changes.
                pm.setComponentEnabledSetting(new ComponentName(context, clsName),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getApkPackageName(Context context, String path) {
        File file = new File(path);

        if (file.exists()) {

            try {
                // getPackageArchiveInfo parses the apk without installing it and returns null when
                // it cannot be parsed. The resulting NullPointerException on the next line is
                // caught and turned into null.
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                return packageInfo.packageName;
            } catch (Exception e) {
                //出现异常时候 返回null
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * 安装包版本
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package yields the string "0", while an installed package with no
            // versionName yields null.
            return "0";
        }
        return packInfo.versionName;
    }

    /**
     * 包的启动intent
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static Intent getLaunchIntent(Context context, String pkgName) {
        Intent intent = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // Null when the context or PackageManager is null or the package has no launchable
                // activity.
                intent = pm.getLaunchIntentForPackage(pkgName);
            }
        }
        return intent;
    }


    /**
     * @param ctx
     * @return true 为有效并可以使用
     */
    public static boolean isMiuiAppManagerAvailable(Context ctx) {
        // Builds the same intent as openMiuiAppDetails but only resolves it. true means the
        // activity exists on this device, and nothing is started.
        Intent intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity"));
        intent.putExtra("package_name", ctx.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        List<ResolveInfo> resolveInfoList = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfoList != null && resolveInfoList.size() > 0);

    }


    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps signed bytes to 0..255. For example byte -1 gives 255,
            // printed as "ff", and byte 10 gives "a", padded to "0a" so each byte takes two
            // digits.
            String hs = Integer.toString(bytes[i] & 0xff, 16);
            if (hs.length() == 1) {
                hs = '0' + hs;
            }
            builder.append(hs);
        }
        return builder.toString();
    }

    public static String md5Hex(byte[] input) throws NoSuchAlgorithmException {
        // The 16-byte digest becomes a 32-character lowercase hex string through bytesToHex.
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(input);
        return bytesToHex(md.digest());
    }


    /**
     * ApplicationInfo not PackageInfo
     * ApplicationInfo#dataDir
     */
    public static ApplicationInfo getApplicationInfo2(Context ctx, String p) {
        ApplicationInfo appInfo = null;
        try {
            // An unknown package returns null instead of throwing.
            appInfo = ctx.getPackageManager().getApplicationInfo(p, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }


    /**
     * 包的入口Activity启动
     *
     * @param ctx
     * @param p
     * @param map 额外数据
     * @return
     */
    public static boolean launchMainActivity(Context ctx, String p, Map<String, String> map) {
        try {
            // An uninstalled package throws NameNotFoundException here, which the catch turns into
            // false.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(p, 0);

            //Activity info here
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                // setPackage narrows the query to that package's own launcher activities. Below
                // DONUT the query is unrestricted, so the first match may belong to another app.
                resolveIntent.setPackage(pi.packageName);
            }

            List<ResolveInfo> apps = ctx.getPackageManager().queryIntentActivities(resolveIntent, 0);

            // Takes the first resolved activity. An empty list makes next() throw
            // NoSuchElementException, which the catch turns into false.
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                //get the activity name & pkg name
                String pkgName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK lets a non-Activity context start the activity; setFlags replaces any
                // flags already on this intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(pkgName, className);
                intent.setComponent(cn);


                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        // Each map entry becomes a String extra, with the key and value passed
                        // through as given.
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                }

                ctx.startActivity(intent);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e((Object) "启动失败");
        }
        return false;
    }


    /**
     * 启动
     *
     * @param context
     * @param pkg
     * @param shouldClearTaskFlags
     * @return
     */
    public static boolean launchPackageWithFlags(Context context, String pkg,
                                                 boolean shouldClearTaskFlags) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        try {
            // The launch Intent already names the package's entry activity. Without the extra
            // flags the system may only bring an existing task to the front.
            Intent lauchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (lauchIntent == null) {
                return false;
            }
            if (shouldClearTaskFlags) {
                // CLEAR_TASK works only together with NEW_TASK, which is why both are added. The
                // target's existing task is wiped and the entry activity starts fresh.
                lauchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(lauchIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * disable
     *
     * @param context   Activity/Service...
     * @param clsNeedDisabled 类名
     */
    public static void disableComponent(Context context, String clsNeedDisabled) {
        // Unlike enableComponent, no exception is caught, so any failure from
        // setComponentEnabledSetting reaches the caller.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) {
            return;
        }
        pm.setComponentEnabledSetting(new ComponentName(context, clsNeedDisabled),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }


    /**
     * disable 除 excluded 以外的组件
     *
     * @param ctx
     * @param classes
     * @param excluded
     */
    public static void disableComponentsExcept(Context ctx, String[] classes, String excluded) {

        PackageManager pm = ctx.getApplicationContext().getPackageManager();
        if (pm == null || classes == null || classes.length <= 0) {
            return;
        }
        for (String s : classes) {
            // An empty excluded disables nothing at all, and empty entries are skipped. Names are
            // compared ignoring case, so classes {"A", "B"} with excluded "b" disables only A.
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(excluded) && !s.equalsIgnoreCase(excluded)) {
                pm.setComponentEnabledSetting(new ComponentName(ctx, s), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }

    }


}
