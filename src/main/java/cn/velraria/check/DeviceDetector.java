/*
 * Tests for signs that the device is in a development or automated-testing state: USB debugging
 * enabled, a connected USB network, no usable SIM, a monkey run or an attached debugger. The
 * static checks each take a Context. getConnectionType reduces some of them to a code string,
 * while checkDevice combines all five into one boolean. checkDevice runs on a newly started thread
 * using the context held by the instance, so its listener is called off the caller's thread.
 */
package cn.velraria.check;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 设备 有效性 检测器
 */
public class DeviceDetector {
    public static final String TAG = DeviceDetector.class.getSimpleName();
    /**
     * Holds the application context when built through getInstance; the public constructor stores
     * whatever context it is given.
     */
    public Context context;
    public static DeviceDetector instance;

    /**
     * Static accessor used by the anonymous Runnable in checkDevice to reach the instance's
     * context.
     */
    public static Context getContext(DeviceDetector detector) {
        return detector.context;
    }

    public DeviceDetector(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null context. The first successful call fixes the stored context, and
     * contexts passed later are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public static DeviceDetector getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new DeviceDetector(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 是否是 usb 调试模式
     *
     * @param context
     * @return true：已开启 USB 调试，false：未开启
     */
    public static boolean isAdbEnabled(Context context) {
        // ADB_ENABLED defaults to 0 when unset; any positive value counts as enabled.
        Boolean isAdbModel = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0) > 0;
        Log.d(TAG, "getConnectionType: USB调试模式  " + isAdbModel);
        return isAdbModel;
    }

    /**
     * 是否是 monkey 模型，猴子运行
     * Returns whether this process is running under monkey.
     */
    public static boolean isMonkeyRunning() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * 是否是 usb 联网
     *
     * @param context
     * @return true：存在已连接的 USB 网络，false：没有
     */
    public static boolean isUsbNetworkConnected(Context context) {
        try {
            ConnectivityManager localConnectManager;
            localConnectManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (localConnectManager != null) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    NetworkInfo info[] = localConnectManager.getAllNetworkInfo();

                    if (info != null && info.length > 0) {
                        for (int i = 0; i < info.length; i++) {
                            Log.d(TAG, i + "===状态===" + info[i].getState());
                            Log.d(TAG, i + "===类型===" + info[i].getTypeName());
                            if (info[i].getState() == NetworkInfo.State.CONNECTED && info[i].getTypeName().equalsIgnoreCase("USBNET")) {
                                // USB网络连接状态
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否有SIM卡
     *
     * @param context
     * @return true：有，false：没有
     */
    public static boolean hasSimCard(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Only ABSENT and UNKNOWN count as no SIM; every other state, such as ready or PIN
            // required, counts as present. A null manager throws here, and the catch then returns
            // false.
            int simState = telephonyManager.getSimState();
            boolean result = true;
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    result = false; // 没有SIM卡
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    result = false;
                    break;
            }
            Log.d(TAG, result ? "有SIM卡" : "无SIM卡");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取设备连接类型
     *
     * @param context
     * @return "1"：USB调试模式，"2"：USB网络连接，"4"：无SIM卡，其余为空字符串
     */
    public static String getConnectionType(Context context) {
        // Checks run in a fixed priority and the first match wins. For example, with ADB enabled
        // the result is "1" even if USB networking is active and no SIM is present. Monkey and
        // debugger state are not considered here.
        String connectionType = "";
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0) {
            Log.d(TAG, "getConnectionType: USB调试模式");
            connectionType = "1";
            return connectionType;
        }
        if (isUsbNetworkConnected(context)) {
            Log.d(TAG, "getConnectionType: USB网络连接状态");
            connectionType = "2";
            return connectionType;
        }

        boolean hasSimCard = hasSimCard(context);
        if (!hasSimCard) {
            connectionType = "4";
            return connectionType;
        }
        return connectionType;
    }

    /**
     * 是否连接 调试器 Debugger
     *
     * @return true：已连接调试器
     */
    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    public void checkDevice(final OnDeviceCheckListener onCheckListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The || chain short-circuits at the first true check, so with ADB enabled the
                // network and SIM queries never run.
                final boolean isAbnormal = isAdbEnabled(getContext(DeviceDetector.this))
                        || isUsbNetworkConnected(getContext(DeviceDetector.this))
                        || !hasSimCard(getContext(DeviceDetector.this))
                        || isMonkeyRunning()
                        || isDebuggerConnected();
                // With a null listener the checks still run and their result is discarded. A
                // listener that updates UI must post to the main thread itself.
                if (onCheckListener != null) {
                    onCheckListener.onCheckResult(isAbnormal);
                }
            }
        }).start();
    }

    /**
     * Receives true when at least one of the five checks in checkDevice flagged the device.
     */
    public interface OnDeviceCheckListener {
        void onCheckResult(boolean isAbnormal);
    }

}
