/*
 * Answers, one permission at a time, whether the app currently holds it, picking the source by
 * ROM. On MIUI the checks ask MiUiOpsManager for the matching app op and accept only code 0, and
 * some also require the runtime permission. On other ROMs they use
 * ContextCompat.checkSelfPermission, or return true where nothing is checked. The float window and
 * phone checks delegate to FloatWindowManager and PhoneUtil without a ROM split.
 */
package com.base.common.tools.rom;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.base.common.tools.phone.PhoneUtil;
import com.base.common.tools.rom.utils.RomUtils;

public class PermissionUtil {

    /**
     * Only code 0 passes, so on MIUI a -2 below KITKAT or a -1 for an unknown op both read as not
     * permitted. Other ROMs are treated as permitted.
     */
    public static boolean isAutoStartPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context).checkOp("OP_AUTO_START") == 0;
        }
        return true;
    }

    /**
     * On MIUI the check needs the system to define this op constant; otherwise checkOp gives -1
     * and the answer is false.
     */
    public static boolean isBackgroundStartPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context)
                    .checkOp("OP_BACKGROUND_START_ACTIVITY") == 0;
        }
        return true;
    }

    /**
     * On MIUI only the app op counts, not the runtime CALL_PHONE grant.
     */
    public static boolean isCallPhonePermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return MiUiOpsManager.isCallPhoneAllowed(context);
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the shared FloatWindowManager instance and only checks; it shows no dialog.
     */
    public static boolean isFloatWindowPermitted(Context context) {
        return FloatWindowManager.getInstance().hasPermission(context);
    }

    public static boolean isInstallShortcutPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context)
                    .checkOp("OP_INSTALL_SHORTCUT") == 0;
        }
        String permission = "com.android.launcher.permission.INSTALL_SHORTCUT";
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isContactsReadPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            // On MIUI both the app op and the runtime grant must hold; && skips the grant check
            // when the op is not 0.
            return new MiUiOpsManager(context).checkOp("OP_READ_CONTACTS") == 0
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMmsReadPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context).checkOp("OP_READ_MMS") == 0;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only MIUI is checked here; other ROMs return true without any check.
     */
    public static boolean isNotificationSmsPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context)
                    .checkOp("OP_READ_NOTIFICATION_SMS") == 0;
        }
        return true;
    }

    public static boolean isSmsReadPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            // Like the contacts read check, this needs both the op and the runtime READ_SMS grant
            // on MIUI.
            return new MiUiOpsManager(context).checkOp("OP_READ_SMS") == 0
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSmsReceivePermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            // On MIUI only the app op decides, without the runtime RECEIVE_SMS grant.
            return new MiUiOpsManager(context).checkOp("OP_RECEIVE_SMS") == 0;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSmsSendPermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context).checkOp("OP_SEND_SMS") == 0
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isShowWhenLockedPermitted(Context context) {
        // Other ROMs return true with no check, as for auto start.
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context)
                    .checkOp("OP_SHOW_WHEN_LOCKED") == 0;
        }
        return true;
    }

    public static boolean isContactsWritePermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context).checkOp("OP_WRITE_CONTACTS") == 0
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isExternalStorageWritePermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            // On MIUI only the app op decides, without the runtime storage grant.
            return new MiUiOpsManager(context)
                    .checkOp("OP_WRITE_EXTERNAL_STORAGE") == 0;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Delegates entirely to PhoneUtil.canWriteSettings, with no MIUI branch.
     */
    public static boolean isPhonePermitted(Context context) {
        return PhoneUtil.canWriteSettings(context);
    }

    public static boolean isSmsWritePermitted(Context context) {
        if (RomUtils.isMiuiRom()) {
            return new MiUiOpsManager(context).checkOp("OP_WRITE_SMS") == 0
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }
}
