/*
 * Static checks that tell whether a context, activity, fragment, dialog or popup can still be
 * used, so callers can skip UI work on something finishing, destroyed or hidden. A context counts
 * as valid through the activity check when it is an Activity. Both fragment checks test their host
 * activity the same way. The top-activity check compares a class name with the top activity of the
 * most recent running task.
 */
package com.base.common.tools.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 尽量兼容原生以及support库下的fragment
 */
public class ActivityUtil {

    public static boolean isContextInvalid(Context context) {
        return !isContextValid(context);
    }

    /**
     * Non-Activity contexts, such as an application context, count as valid whenever they are
     * non-null; only an Activity is checked for finishing or destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return true;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // Activity.isDestroyed exists only from API 17, so on older systems isFinishing is the
        // only signal used.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return false;
        }

        return true;
    }

    public static boolean isActivityInvalid(Activity activity) {
        return !isActivityAlive(activity);
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 判断此Activity是否是最前显示的界面
     *
     * @param activity
     * @return
     */
    public static boolean isTopActivity(Activity activity) {
        // The activity serves both as the context and as the source of the fully qualified class
        // name, so only an exact class match counts; a subclass on top has a different name.
        return isTopActivityClass(activity, activity.getClass().getName());
    }

    public static boolean isPopupShowing(PopupWindow popupWindow) {
        return popupWindow != null && popupWindow.isShowing();
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // A fragment with no host activity, for example one that is detached, is treated as dead.
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {      ////步骤一：判断fragment为空，则无效。
            return false;
        }

        if (Build.VERSION.SDK_INT >= 17 && fragment.getActivity().isDestroyed()) { /////步骤三： 判断Activity 是否被销毁处理
            return false;
        }
        return true;
    }

    /**
     * 兼容原生fragment
     *
     * @param fragment
     * @return
     */
    public static boolean isFrameworkFragmentAlive(android.app.Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {      ////步骤一：判断fragment为空，则无效。
            return false;
        }

        if (Build.VERSION.SDK_INT >= 17 && fragment.getActivity().isDestroyed()) { /////步骤三： 判断Activity 是否被销毁处理
            return false;
        }
        return true;
    }

    /**
     * 判断特定的Activity是否是最前显示的界面 有时候我们想要知道在程序的各个界面间跳转时需要知道当前哪个Activity是最前显示的界面。
     *
     * @param context
     * @param targetTaskName
     * @return
     */
    public static boolean isTopActivityClass(Context context, String targetTaskName) {
        // Null context or null/empty name returns false before any system service is looked up.
        if (context == null || TextUtils.isEmpty(targetTaskName)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and its topActivity class name must equal
        // targetTaskName exactly; an empty or null task list gives false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) { // 当前界面
            if (targetTaskName.equals(tasks.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
