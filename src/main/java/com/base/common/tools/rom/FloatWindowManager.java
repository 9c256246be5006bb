/*
 * Decides whether the app may draw floating windows over other apps and, when it may not, asks the
 * user through a confirm dialog before opening the right settings screen. hasPermission and
 * requestPermission both branch on SDK level first. Below Android M they pick a ROM-specific
 * helper from the utils package; from M on they use the platform overlay setting, with Meizu and
 * Vivo kept on their own helpers. Each request path goes through promptOverlayPermission and
 * showConfirmDialog, which pass the user's choice to the caller's callback before any settings
 * screen is launched. The single instance owns the one dialog field, so a new prompt replaces any
 * prompt still showing.
 */
package com.base.common.tools.rom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.base.common.tools.rom.utils.HuaweiUtils;
import com.base.common.tools.rom.utils.MeizuUtils;
import com.base.common.tools.rom.utils.MiuiUtils;
import com.base.common.tools.rom.utils.OppoUtils;
import com.base.common.tools.rom.utils.QikuUtils;
import com.base.common.tools.rom.utils.RomUtils;
import com.base.common.tools.rom.utils.VivoUtils;
import com.base.commontools.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowManager {

    public static final String TAG = "FloatWindowManager";

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    public static volatile FloatWindowManager instance = null;
    /**
     * The prompt this manager currently owns; showConfirmDialog dismisses it if it is showing
     * before creating the next one, so at most one prompt from this instance is on screen.
     */
    public AlertDialog dialog;

    /**
     * The outer null check skips locking once the instance exists. The inner one stops two threads
     * that both saw null from each creating an instance.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the shared prompt. If the user accepts, it opens the Huawei permission page through
     * HuaweiUtils; the caller's callback, when given, hears the answer first.
     */
    private void requestHuaweiPermission(final Context context, final OnConfirmResult result) {
        Log.i(TAG, "Request HAWEI permission");
        promptOverlayPermission(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean isOk) {
                if (result != null) {
                    result.onResult(isOk);
                }
                if (isOk) {
                    HuaweiUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Falls back to true in two cases: below Android M on a ROM that is neither Meizu nor Vivo,
     * where no check runs, and on M or later when the reflective call fails. Meizu and Vivo are
     * tested before the SDK level, so their helpers decide on every version.
     */
    private boolean checkOverlayPermission(final Context context) {
        boolean outcome = true;
        if (RomUtils.isMeizuRom()) {
            outcome = checkMeizuPermission(context);
        } else if (RomUtils.isVivoRom()) {
            outcome = checkVivoPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.canDrawOverlays is looked up by reflection
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                // The receiver is null because canDrawOverlays is static; the boxed Boolean result
                // is unboxed into outcome.
                outcome = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return outcome;
    }

    /**
     * These one-line wrappers each forward to the matching ROM helper's checkFloatWindowPermission
     * and add no logic of their own.
     */
    private boolean checkHuaweiPermission(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    private boolean checkMeizuPermission(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    private boolean checkMiuiPermission(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    private boolean checkOppoPermission(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }

    private boolean check360Permission(Context context) {
        return QikuUtils.checkFloatWindowPermission(context);
    }

    private boolean checkVivoPermission(Context context) {
        return VivoUtils.checkFloatWindowPermission(context);
    }

    /**
     * Returns at once without waiting for the user. False means a prompt was started with no
     * callback, so callers must call hasPermission again later to learn the outcome.
     */
    public boolean checkAndRequestPermission(Context context) {
        Log.i(TAG, "Start check permission");
        if (hasPermission(context)) {
            return true;
        }
        requestPermission(context, null);
        return false;
    }

    /**
     * Example: on API 21 with MIUI the answer comes from MiuiUtils. On API 21 with a ROM that
     * matches none of the six checks, control reaches checkOverlayPermission, which returns its
     * default of true. On M or later every ROM goes through checkOverlayPermission.
     */
    public boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiRom()) {
                return checkMiuiPermission(context);
            } else if (RomUtils.isMeizuRom()) {
                return checkMeizuPermission(context);
            } else if (RomUtils.isHuaweiRom()) {
                return checkHuaweiPermission(context);
            } else if (RomUtils.is360Rom()) {
                return check360Permission(context);
            } else if (RomUtils.isOppoRom()) {
                return checkOppoPermission(context);
            } else if (RomUtils.isVivoRom()) {
                return checkVivoPermission(context);
            }
        }
        return checkOverlayPermission(context);
    }

    /**
     * Same prompt-then-apply flow as the Huawei path, ending in MiuiUtils.applyPermission.
     */
    private void requestMiuiPermission(final Context context, final OnConfirmResult result) {
        Log.i(TAG, "Request MIUI permission");
        promptOverlayPermission(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean isOk) {
                if (result != null) {
                    result.onResult(isOk);
                }
                if (isOk) {
                    MiuiUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Same prompt-then-apply flow for Oppo, but without the start log line.
     */
    private void requestOppoPermission(final Context context, final OnConfirmResult result) {
        promptOverlayPermission(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean isOk) {
                if (result != null) {
                    result.onResult(isOk);
                }
                if (isOk) {
                    OppoUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:oppo, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Every request path shares this one message from resources; only the callback differs.
     */
    private void promptOverlayPermission(Context context,
                                         final OnConfirmResult result) {

        showConfirmDialog(context,
                context.getResources()
                        .getString(R.string.your_phone_not_hava_float_permission), result);
    }

    /**
     * Reads the action name from a Settings field by reflection, so NoSuchFieldException reaches
     * the caller on a platform without that field. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start the screen. A URI such as package:com.example.app opens the page for this app
     * instead of the full list.
     */
    public static void openOverlaySettings(Context context)
            throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Same prompt-then-apply flow, ending in QikuUtils.applyPermission.
     */
    private void request360Permission(final Context context, final OnConfirmResult result) {
        Log.i(TAG, "Request 360 permission");
        promptOverlayPermission(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean isOk) {
                if (result != null) {
                    result.onResult(isOk);
                }
                if (isOk) {
                    QikuUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * result may be null. It receives the user's dialog choice, not whether the permission was
     * finally granted.
     */
    public void requestPermission(final Context context, final OnConfirmResult result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiRom()) {
                requestMiuiPermission(context, result);
            } else if (RomUtils.isMeizuRom()) {
                requestMeizuPermission(context, result);
            } else if (RomUtils.isHuaweiRom()) {
                requestHuaweiPermission(context, result);
            } else if (RomUtils.is360Rom()) {
                request360Permission(context, result);
            } else if (RomUtils.isOppoRom()) {
                requestOppoPermission(context, result);
            }
        } else {
            requestMarshmallowPermission(context, result);
        }
    }

    /**
     * Reached both below M and, through requestMarshmallowPermission, on M or later, so Meizu
     * always ends in MeizuUtils.applyPermission.
     */
    private void requestMeizuPermission(final Context context, final OnConfirmResult result) {
        Log.i(TAG, "Request Flyme permission");
        promptOverlayPermission(context, new OnConfirmResult() {
            @Override
            public void onResult(boolean isOk) {
                if (result != null) {
                    result.onResult(isOk);
                }
                if (isOk) {
                    MeizuUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void requestMarshmallowPermission(final Context context, final OnConfirmResult result) {
        if (RomUtils.isMeizuRom()) {
            requestMeizuPermission(context, result);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            promptOverlayPermission(context, new OnConfirmResult() {
                @Override
                public void onResult(boolean isOk) {
                    if (result != null) {
                        result.onResult(isOk);
                    }
                    if (isOk) {
                        try {
                            // Exceptions from the reflective lookup or from starting the activity
                            // are only logged; by then the callback has already been told true.
                            openOverlaySettings(context);
                        } catch (Exception e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                        }
                    } else {
                        Log.d(TAG, "user manually refuse OVERLAY_PERMISSION");
                    }
                }
            });
        }
    }

    /**
     * Opens the settings page directly, with no confirm dialog, using the same ROM and SDK split
     * as the checks. Below M, a ROM that matches none of the five branches gets no screen.
     */
    public void openPermissionSettings(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiRom()) {
                MiuiUtils.applyPermission(context);
            } else if (RomUtils.isHuaweiRom()) {
                HuaweiUtils.applyPermission(context);
            } else if (RomUtils.is360Rom()) {
                QikuUtils.applyPermission(context);
            } else if (RomUtils.isOppoRom()) {
                OppoUtils.applyPermission(context);
            } else if (RomUtils.isVivoRom()) {
                VivoUtils.applyPermission(context);
            }
        } else if (RomUtils.isMeizuRom()) {
            MeizuUtils.applyPermission(context);
        } else if (RomUtils.isVivoRom()) {
            VivoUtils.applyPermission(context);
        } else {
            try {
                openOverlaySettings(context);
            } catch (Exception e) {
                Log.e(TAG, "Throw exception " + e.getMessage(), e);
            }
        }
    }

    /**
     * Callback for the confirm dialog: true when the user pressed the turn-on button, false for
     * the other button.
     */
    public interface OnConfirmResult {
        void onResult(boolean isOk);
    }

    /**
     * Needs a context that can host a dialog window, such as an Activity. Each button calls result
     * before dismissing. Closing the dialog with back or an outside touch, allowed by
     * setCancelable(true), triggers neither listener, so result then gets no call.
     */
    private void showConfirmDialog(final Context context, String msg, final OnConfirmResult result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Resources res = context.getResources();
        String ok = res.getString(R.string.turn_on_now);
        String mb = res.getString(R.string.not_turn_on);
        dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage(msg)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onResult(true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mb, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onResult(false);
                        dialog.dismiss();
                    }
                })
                .create();
        // The buttons are styled only after show(), because the dialog builds its button views
        // then and getButton would return null before.
        dialog.show();
        try {
            // TextView.setTextAppearance(int) exists only from API 23, hence the guard; any
            // failure is printed and the default styling stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextAppearance(R.style.AlertDialogTextAppearance);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextAppearance(R.style.AlertDialogTextAppearance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
