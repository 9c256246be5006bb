package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Stand-in (stubs/jg) for JiGuang's one-click login SDK (JVerification), which gets a login token
 * for the phone number of the device's SIM from the carrier; the login server exchanges the token
 * for the number. Here the number is the one the device reports (TelephonyManager's line 1
 * number), the user's consent is taken as given (no authorisation page), and the token is
 * "jv." + the number in base64, which the stub login server (stubs/server, LoginHandlers) reads.
 */
public class JVerificationInterface {

    public static final int CODE_LOGIN_TOKEN = 6000;
    public static final int CODE_NO_NUMBER = 6001;

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isInitSuccess() {
        return context != null;
    }

    /**
     * One-click login works where the device has a SIM with a number.
     */
    public static boolean checkVerifyEnable(Context ctx) {
        return !TextUtils.isEmpty(number(ctx));
    }

    public static void loginAuth(Context ctx, VerifyListener listener) {
        String number = number(ctx);
        if (TextUtils.isEmpty(number)) {
            listener.onResult(CODE_NO_NUMBER, "no phone number on this device", null);
        } else {
            listener.onResult(CODE_LOGIN_TOKEN, "jv." + Base64.encodeToString(number.getBytes(), Base64.NO_WRAP),
                    telephony(ctx).getSimOperatorName());
        }
    }

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    private static String number(Context ctx) {
        try {
            return telephony(ctx).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
