/*
 * Gathers device identifiers and properties, caching most of them in the "user_info"
 * SharedPreferences so later calls skip the system lookup. getAuthId chains the sources: first a
 * stored value, then the Android ID, then an IMEI from TelephoneUtil, then a random UUID kept in
 * its own "uuid" preferences file. OAID and UDIF are only read from and written to preferences,
 * never looked up from the system. Lookups that fail or find nothing mostly yield "" rather than
 * null.
 */
package com.base.common.arch;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.base.common.tools.rom.utils.RomUtils;
import com.base.common.tools.system.TelephoneUtil;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParamsUtil {

    public static final String PREFS_USER_INFO = "user_info";

    public static final String KEY_AUTH_ID = "sp_auth_id";
    public static final String KEY_IMEI = "sp_imei";
    public static final String KEY_OAID = "sp_oaid";
    public static final String KEY_ANDROID_ID = "sp_android_id";
    public static final String KEY_DPI = "sp_dpi";
    public static final String KEY_UDIF = "sp_udif";

    /**
     * 获取唯一标识
     * @param ctx
     * @return
     */
    public static String getAuthId(Context ctx) {
        // A null context gives "0" without touching preferences.
        if (ctx == null){
            return "0";
        }
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String authId = sp.getString(KEY_AUTH_ID, "");
        // Once a non-empty auth id is stored it never changes, even if a later source would now
        // give a different value.
        if (!TextUtils.isEmpty(authId)){
            return authId;
        }
        // 取Android ID
        authId = getAndroidId(ctx);

        // 取IMEI
        if (TextUtils.isEmpty(authId)){
            // This IMEI comes straight from TelephoneUtil and is not checked with isValidImei,
            // unlike the one from getImei.
            authId = TelephoneUtil.getImei(ctx);
        }

        // uuid
        if (TextUtils.isEmpty(authId)){
            // A generated UUID is never empty, so this step always ends the fallback chain with a
            // value.
            authId = getOrCreateUuid(ctx);
        }
        editor.putString(KEY_AUTH_ID, authId);
        editor.apply();
        // The "0" fallback applies only if every source came back empty.
        return TextUtils.isEmpty(authId) ? "0" : authId;
    }

    /**
     * 获取AndroidId
     * @param ctx
     * @return
     */
    public static String getAndroidId(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String androidId = sp.getString(KEY_ANDROID_ID, "");
        if (!TextUtils.isEmpty(androidId)){
            return androidId;
        }
        // The system is asked only when no non-empty value is stored.
        androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty result, or this one fixed value, is treated as having no Android ID.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equalsIgnoreCase(androidId)) {
            androidId = "";
        }
        // An empty value is stored as well, but an empty stored value counts as missing, so the
        // system is asked again on the next call.
        editor.putString(KEY_ANDROID_ID, androidId);
        editor.apply();
        return androidId;
    }

    /**
     * 获取WiFi BSSID，数据编码、显示以字符串方式返回
     * @param ctx
     * @return
     */
    public static String getWifiBssid(Context ctx){
        // Any exception from the WiFi service lookup ends in "".
        try {
            WifiManager mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager != null) {
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                if (wifiInfo != null){
                    String bssid = wifiInfo.getBSSID();
                    if (!TextUtils.isEmpty(bssid)){
                        return bssid;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取ROM信息
     * @param ctx
     * @return
     */
    public static String getRomInfo(Context ctx){
        // The ctx argument is not used. The primary ROM check runs before the secondary one, and
        // "" means neither matched.
        if (RomUtils.isPrimaryRom()){
            return RomUtils.getPrimaryRomInfo();
        }else if (RomUtils.isSecondaryRom()){
            return RomUtils.getSecondaryRomInfo();
        }
        return "";
    }

    /**
     * 屏幕像素密度
     * @param ctx
     * @return
     */
    public static String getDpi(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        String dpi = sp.getString(KEY_DPI, "");
        // Example: a densityDpi of 480 is stored and returned as "480". If no WindowManager is
        // available, the result is "" and nothing is cached.
        if (TextUtils.isEmpty(dpi)){
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null){
                wm.getDefaultDisplay().getMetrics(dm);
                dpi = String.valueOf(dm.densityDpi);
                sp.edit().putString(KEY_DPI, dpi).apply();
            }
        }
        return dpi;
    }

    /**
     * 获取手机IMEI
     * @param ctx
     * @return
     */
    public static String getImei(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        String imei = sp.getString(KEY_IMEI, "");
        if (!TextUtils.isEmpty(imei)){
            return imei;
        }
        // Tries the default IMEI, then slot 0, then slot 1, keeping the first one that passes
        // isValidImei.
        imei = TelephoneUtil.getImei(ctx);
        if (!isValidImei(imei)){
            imei = TelephoneUtil.getImeiBySlot(ctx, 0);
        }
        if (!isValidImei(imei)){
            imei = TelephoneUtil.getImeiBySlot(ctx, 1);
        }

        // Only a valid IMEI is cached, so a device without one is queried again on every call.
        if (isValidImei(imei)){
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_IMEI, imei);
            editor.apply();
            return imei;
        }
        return "";
    }

    public static String getDeviceInfo(Context ctx){

        // 未授权直接返回空字符串
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            // Without READ_PHONE_STATE the telephony lookup is never attempted.
            return "";
        }

        String info = "";
        try{
            // An exception here, or a null result below, both become "".
            info = TelephoneUtil.getDeviceInfo(ctx);
        }catch(Exception ex){
            return "";
        }

        if (info == null){
            return "";
        }else{
            return info;
        }
    }

    /**
     * 取OAID
     * @param ctx
     * @return
     */
    public static String getOaid(Context ctx){
        // Returns only what setOaid stored earlier, and "" before that.
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        String oaid = sp.getString(KEY_OAID, "");
        if (!TextUtils.isEmpty(oaid)){
            return oaid;
        }
        return "";
    }

    /**
     * 取UDIF
     * @param ctx
     * @return
     */
    public static String getUdif(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        String udif = sp.getString(KEY_UDIF, "");
        if (!TextUtils.isEmpty(udif)){
            return udif;
        }
        return "";
    }

    public static String getOrCreateUuid(Context context) {

        final String PREFS_DEVICE_ID = "device_uuid";

        // First, check the stored value
        SharedPreferences prefs = context.getSharedPreferences("uuid", 0);
        // This uses a separate "uuid" preferences file, opened with mode 0, which is MODE_PRIVATE.
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        // A UUID is generated only when nothing is stored; once written, the same value comes back
        // on every later call.
        if (TextUtils.isEmpty(id)) {

            // Generate a random UUID
            id = UUID.randomUUID().toString();

            // Write the value out to the prefs file
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * 校验IMEI是否有效
     * @param imei
     * @return
     */
    public static boolean isValidImei(String imei){
        // Rule: the value must be non-empty, at least 12 characters long and all digits. For
        // example, "123456789012" passes, "12345678901" is too short and "12345678901a" fails the
        // digit check.
        if (TextUtils.isEmpty(imei)){
            return false;
        }

        //判断长度是否≥12; 如<12认为为无效信息
        if (imei.length() < 12){
            return false;
        }

        //判断是否为数字
        Pattern pattern = Pattern.compile("[0-9]*");
        // matches() requires the whole string to fit the pattern, so a single non-digit anywhere
        // rejects it.
        Matcher matcher = pattern.matcher(imei);
        if (!matcher.matches()){
            return false;
        }
        return true;
    }

    /**
     * 保存UDIF
     * @param ctx
     * @param udif
     */
    public static void setUdif(Context ctx, String udif){
        // Empty values are ignored, so this call never clears a stored UDIF.
        if (TextUtils.isEmpty(udif)){
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_UDIF, udif).apply();
    }

    /**
     * 保存OAID
     * @param ctx
     * @param oaid
     */
    public static void setOaid(Context ctx, String oaid){
        // Empty values are ignored, so this call never clears a stored OAID.
        if (TextUtils.isEmpty(oaid)){
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_OAID, oaid).apply();
    }
}
