/*
 * Checks app-op modes for the current app through AppOpsManager by reflection and maps each raw
 * mode to a small code. The constructor resolves the checkOp method and the MODE_ALLOWED and
 * MODE_ASK constants once per instance. checkOp then finds the op constant by name and compares
 * the system's answer with those values. The static helpers build fresh instances, test one or two
 * ops, and turn the codes into booleans, requiring every tested op to give the wanted code.
 */
package com.base.common.tools.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MiUiOpsManager {

    /**
     * Reflective handle to AppOpsManager.checkOp(int, int, String). It is null below KITKAT or
     * when the lookup failed, which makes checkOp return -2.
     */
    public Method checkOpMethod;
    public Context context;
    public AppOpsManager appOpsManager;
    /**
     * Filled from MODE_ALLOWED; keeps its default 0 if the constructor stops before reading it.
     */
    public int modeAllowed;
    public int modeAsk = -1;

    /**
     * Below KITKAT the fields stay unset, and checkOp then returns -2. A failed lookup is only
     * printed. Fields not yet reached keep their defaults (modeAsk -1, no mode, where the system
     * has no MODE_ASK), and checkOp compares against those values.
     */
    public MiUiOpsManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        this.context = context;
        appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class<?> clazz = AppOpsManager.class;
            checkOpMethod = clazz.getMethod("checkOp", int.class, int.class, String.class);
            Field modeAllowedField = clazz.getField("MODE_ALLOWED");
            Field modeAskField = clazz.getField("MODE_ASK");
            modeAllowedField.setAccessible(true);
            modeAskField.setAccessible(true);
            modeAllowed = modeAllowedField.getInt(AppOpsManager.class);
            modeAsk = modeAskField.getInt(AppOpsManager.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new instance, so the reflective lookups run again every time; only code 0
     * counts as allowed.
     */
    public static boolean isAutoStartAllowed(Context context) {
        int actionAutoStart = new MiUiOpsManager(context).checkOp("OP_AUTO_START");
        if (actionAutoStart == 0) {
            return true;
        }
        return false;
    }

    public static boolean isCallPhoneAllowed(Context context) {
        int actionCallPhone = new MiUiOpsManager(context).checkOp("OP_CALL_PHONE");
        if (actionCallPhone == 0) {
            return true;
        }
        return false;
    }

    /**
     * Uses one new instance per op. Both must report 0, so a failed lookup for either op gives
     * false.
     */
    public static boolean isContactsAllowed(Context context) {
        boolean readAllowed = false;
        boolean writeAllowed = false;
        int actionRead = new MiUiOpsManager(context).checkOp("OP_READ_CONTACTS");
        int actionWrite = new MiUiOpsManager(context).checkOp("OP_WRITE_CONTACTS");
        if (actionRead == 0) {
            readAllowed = true;
        }
        if (actionWrite == 0) {
            writeAllowed = true;
        }
        return readAllowed && writeAllowed;
    }

    public static boolean isInstallShortcutAllowed(Context context) {
        int actionInstallShortcut = new MiUiOpsManager(context).checkOp("OP_INSTALL_SHORTCUT");
        if (actionInstallShortcut == 0) {
            return true;
        }
        return false;
    }

    public static boolean isShowWhenLockedAllowed(Context context) {
        int actionDisplayLocked = new MiUiOpsManager(context).checkOp("OP_SHOW_WHEN_LOCKED");
        if (actionDisplayLocked == 0) {
            return true;
        }
        return false;
    }

    public static boolean isReadNotificationSmsAllowed(Context context) {
        int actionReadNotification = new MiUiOpsManager(context).checkOp("OP_READ_NOTIFICATION_SMS");
        if (actionReadNotification == 0) {
            return true;
        }
        return false;
    }

    public static boolean isSmsReceiveReadAllowed(Context context) {
        boolean receiveAllowed = false;
        boolean readAllowed = false;
        int actionReceive = new MiUiOpsManager(context).checkOp("OP_RECEIVE_SMS");
        int actionRead = new MiUiOpsManager(context).checkOp("OP_READ_SMS");
        if (actionReceive == 0) {
            receiveAllowed = true;
        }
        if (actionRead == 0) {
            readAllowed = true;
        }
        return receiveAllowed && readAllowed;
    }

    /**
     * Four op checks in all; && skips the contacts pair when the SMS pair is already false.
     */
    public static boolean isSmsAndContactsAllowed(Context context) {
        return isSmsReceiveReadAllowed(context) && isContactsAllowed(context);
    }

    public static boolean isSmsSendWriteAllowed(Context context) {
        boolean sendAllowed = false;
        boolean writeAllowed = false;
        int actionSend = new MiUiOpsManager(context).checkOp("OP_SEND_SMS");
        int actionWrite = new MiUiOpsManager(context).checkOp("OP_WRITE_SMS");
        if (actionSend == 0) {
            sendAllowed = true;
        }
        if (actionWrite == 0) {
            writeAllowed = true;
        }
        return sendAllowed && writeAllowed;
    }

    /**
     * True only when both ops map to code 1, the ask mode; allowed, denied or failed on either op
     * gives false.
     */
    public static boolean isReceiveReadSmsAsk(Context context) {
        boolean receiveAsk = false;
        boolean readAsk = false;
        int actionReceive = new MiUiOpsManager(context).checkOp("OP_RECEIVE_SMS");
        int actionRead = new MiUiOpsManager(context).checkOp("OP_READ_SMS");
        if (actionReceive == 1) {
            receiveAsk = true;
        }
        if (actionRead == 1) {
            readAsk = true;
        }
        return receiveAsk && readAsk;
    }

    // Returns 0 if allowed, 1 if ask, -1 if denied or failed, -2 if unavailable
    public int checkOp(String op) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return -2;
        }
        // A null here means the constructor returned early or the method lookup failed; both cases
        // fall through to -2.
        if (context != null && appOpsManager != null && checkOpMethod != null) {
            try {
                Class<?> clazz = AppOpsManager.class;
                // The op is named by an AppOpsManager constant. A name the system lacks throws
                // NoSuchFieldException, which is caught below as -1.
                Field field = clazz.getField(op);
                if (field != null) {
                    field.setAccessible(true);
                    int value = field.getInt(AppOpsManager.class);
                    // Asks about this app's own uid and package name.
                    int result = (Integer) checkOpMethod.invoke(appOpsManager, value, Process.myUid(),
                            context.getPackageName());
                    // Example: with no MODE_ASK constant, modeAsk stays -1 and modeAllowed keeps
                    // 0. A raw result of 1 then matches neither and gives -1, while a raw 0 falls
                    // through to 0.
                    if (result == modeAsk) {
                        return 1;
                    } else if (result != modeAllowed) {
                        return -1;
                    }
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -2;
    }

    /**
     * True only when both ops give -1, which covers an explicit denial and a failed lookup alike.
     */
    public static boolean isReceiveReadSmsUnknown(Context context) {
        boolean receiveDenied = false;
        boolean readDenied = false;
        int actionReceive = new MiUiOpsManager(context).checkOp("OP_RECEIVE_SMS");
        int actionRead = new MiUiOpsManager(context).checkOp("OP_READ_SMS");
        if (actionReceive == -1) {
            receiveDenied = true;
        }
        if (actionRead == -1) {
            readDenied = true;
        }
        return receiveDenied && readDenied;
    }

    /**
     * Both checks always run, unlike the && chain in isSmsAndContactsAllowed.
     */
    public static boolean isShowWhenLockedAndAutoStartAllowed(Context context) {
        boolean allowShowWhenLocked = isShowWhenLockedAllowed(context);
        boolean allowAutoStart = isAutoStartAllowed(context);
        return allowShowWhenLocked && allowAutoStart;
    }
}
