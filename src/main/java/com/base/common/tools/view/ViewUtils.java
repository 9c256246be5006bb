/*
 * Looks up a view by id in an Activity, a View or a Dialog. When the lookup returns null, it
 * throws a RuntimeException naming the id and the host's class, so callers get either a non-null
 * view or an immediate failure.
 */
package com.base.common.tools.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

public class ViewUtils {
    public ViewUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }

    @NonNull
    public static <T extends View> T findViewOrThrow(@NonNull Activity activity, @IdRes int id) {
        T view = activity.findViewById(id);
        if (view == null) {
            throw new RuntimeException("view is not find ,this id is [" + id + "]" + ", activity " +
                    activity.getClass().getSimpleName());
        }
        return view;
    }

    @NonNull
    public static <T extends View> T findViewOrThrow(@NonNull View parent, @IdRes int id) {
        T view = parent.findViewById(id);
        if (view == null) {
            throw new RuntimeException("view is not find ,this id is [" + id + "]" + ", parent view is " +
                    parent.getClass().getSimpleName());
        }
        return view;
    }

    @NonNull
    public static <T extends View> T findViewOrThrow(@NonNull Dialog dialog, @IdRes int id) {
        T view = dialog.findViewById(id);
        if (view == null) {
            throw new RuntimeException("view is not find ,this id is [" + id + "]" + ", dialog is " +
                    dialog.getClass().getSimpleName());
        }
        return view;
    }
}
