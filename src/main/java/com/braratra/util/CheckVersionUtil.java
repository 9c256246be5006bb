/*
 * Keeps a locally unpacked game resource bundle in step with the version the server reports.
 * checkVersion asks the server for the current version for this package, stores it under
 * NEW_VERSION, and starts a download when it differs from CUR_VERSION. getCurrentVersion later
 * promotes NEW_VERSION to CUR_VERSION, but only once isVersionInstalled finds that version's
 * index.html on disk. The two keys in the default shared preferences are the only state passed
 * between these calls.
 */
package com.braratra.util;

import android.content.Context;
import android.util.Log;

import com.alpha.core.base.ResponseResult;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.braratra.GameConstant;
import com.braratra.bean.CheckVersionBean;
import com.braratra.download.GameDownloadUtil;
import com.braratra.jsbridge.Config;

import java.io.File;

public class CheckVersionUtil {

    public static final String TAG = CheckVersionUtil.class.getSimpleName();

    public static final String KEY_NEW_VERSION = "NEW_VERSION";
    public static final String KEY_CUR_VERSION = "CUR_VERSION";

    public static void checkVersion(final Context context) {
        // The request bypasses the cache. Failures and cache hits are ignored, so a failed check
        // leaves both stored versions untouched.
        HttpRequestManager.get(Config.SERVER_URLS.gameResourcesUrl.baseUrl)
                .url(Config.SERVER_URLS.gameResourcesUrl.fullUrl)
                .addParam("packName", context.getPackageName())
                .setCache(false)
                .request(new ACallback<ResponseResult<CheckVersionBean>>() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        //doNothing
                    }

                    @Override
                    public void onCacheSuccess(ResponseResult<CheckVersionBean> data) {
                        //doNothing
                    }

                    @Override
                    public void onSuccess(ResponseResult<CheckVersionBean> data) {
                        if (null == data) {
                            Log.e(TAG, "data is null");
                            return;
                        }
                        // Only a response whose code is 1000 and whose payload is non-null goes on
                        // to the version comparison.
                        if (data.getCode() != 1000 || data.getData() == null) {
                            return;
                        }

                        CheckVersionBean checkVersionBean = data.getData();
                        String remoteVersion = checkVersionBean.getVersion();
                        String currentVersion = PrefsUtils.getString3(context, KEY_CUR_VERSION, GameConstant.DEFAULT_VERSION);
                        // NEW_VERSION is recorded before the comparison, even when it matches. For
                        // example, with current "1.0" and remote "1.1", NEW_VERSION becomes "1.1"
                        // and a download starts, while CUR_VERSION stays "1.0" until the files
                        // exist.
                        PrefsUtils.putString3(context, KEY_NEW_VERSION, remoteVersion);

                        //对比版本，如果不一样，则更新
                        if (!remoteVersion.equalsIgnoreCase(currentVersion)) {
                            GameDownloadUtil.startDownload(context, checkVersionBean.getUrl(), checkVersionBean.getMd5());
                        }
                    }
                });
    }

    public static String getCurrentVersion(Context context) {
        // Example: CUR_VERSION "1.0", NEW_VERSION "1.1", and mphone/1.1/index.html exists, so both
        // keys become "1.1" and "1.1" is returned. Without that file the result stays "1.0". When
        // NEW_VERSION is absent it defaults to the current version, so the check repeats
        // harmlessly.
        String currentVersion = PrefsUtils.getString3(context, KEY_CUR_VERSION, GameConstant.DEFAULT_VERSION);
        String newVersion = PrefsUtils.getString3(context, KEY_NEW_VERSION, currentVersion);
        if (isVersionInstalled(context, newVersion)) {
            currentVersion = newVersion;
            PrefsUtils.putString3(context, KEY_CUR_VERSION, newVersion);
            PrefsUtils.putString3(context, KEY_NEW_VERSION, newVersion);
        }
        // This writes the result even when nothing changed, so on the first call the default
        // version gets persisted.
        PrefsUtils.putString3(context, KEY_CUR_VERSION, currentVersion);
        return currentVersion;
    }

    public static boolean isVersionInstalled(Context context, String versionName) {
        boolean success = false;
        // The app-private directory obtained through getDir is searched for
        // mphone/<versionName>/index.html. A version folder without index.html does not count as
        // installed.
        File targetFolder = context.getDir("assets", Context.MODE_PRIVATE);
        if (targetFolder.exists()) {
            System.out.println("targetFolder.getAbsolutePath() = " + targetFolder.getAbsolutePath());

            File unzipDir = new File(targetFolder.getAbsolutePath() + File.separator + "mphone");

            File zipFile = new File(unzipDir, versionName);
            if (zipFile.exists()) {
                System.out.println("zipFile.getAbsolutePath() = " + zipFile.getAbsolutePath());
                File file = new File(zipFile, "index.html");
                if (file.exists()) {
                    System.out.println("file.getAbsolutePath() = " + file.getAbsolutePath());
                    success = true;
                }
            }
        }
        return success;
    }
}
