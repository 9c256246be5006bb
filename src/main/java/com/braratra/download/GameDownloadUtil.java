/*
 * Downloads a zip archive into the app's files directory with OkDownload. When the download
 * completes, it checks the archive's MD5 against an expected value and, if they match, unpacks it
 * into a private "assets" directory. Each stage is reported as a "game_update" exposure statistic.
 * startDownload stores the target file, the destination directory and the expected hash in static
 * fields before queuing the task, and the listener's taskEnd reads them back through the getters.
 * A second startDownload before the first finishes therefore replaces what the earlier callback
 * will check and unpack. Only the final callback does any work; the other listener methods are
 * empty.
 */
package com.braratra.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.base.statistic.stats_own.ExposureStatistic;
import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.download.zip.Md5Util;
import com.download.zip.ZipUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 下载web.zip，校验md5后解压到assets目录
 */
public class GameDownloadUtil {
    public static final String TAG = "GameDownloadUtil";
    /**
     * Set by startDownload and read back in taskEnd. Null until the first download starts, so the
     * getters return null before then.
     */
    public static File downloadedFile;
    public static File assetsDir;
    public static String expectedMd5;

    /**
     * The statuses sent for one download are "start", then "finish", then either "md5_pass"
     * followed by "unzip_success", or "md5_failure".
     */
    public static void reportStatus(String status){
        sendStatistic(status);
    }

    public static String getExpectedMd5() {
        return expectedMd5;
    }

    public static File getAssetsDir() {
        return assetsDir;
    }

    public static File getDownloadedFile() {
        return downloadedFile;
    }
    /**
     * Every call builds and collects a new statistic event, with the status string as its ext
     * value.
     */
    public static void sendStatistic(String ext){
        new ExposureStatistic.Builder().setIType("game_update").setExt(ext).build().collect();
    }



    /**
     * Returns as soon as the task is queued. The hash check and unzip happen later, on the
     * download library's callback thread, because automatic callback to the UI thread is turned
     * off below.
     */
    public static void startDownload(Context context, String downloadSrcUrl, String expectedMd5) {
        reportStatus("start");
        DownloadData mDownloadData = new DownloadData();
        mDownloadData.setFileName("web.zip");
        // The file lands at <filesDir>/web.zip. The task below is built from this file's parent
        // directory plus the same file name, so it resolves to this exact path.
        downloadedFile = new File(context.getFilesDir(), "web.zip");
        // getDir creates the private directory if it does not exist yet.
        assetsDir = context.getDir("assets", Context.MODE_PRIVATE);
        GameDownloadUtil.expectedMd5 = expectedMd5;
        mDownloadData.setFilePath(downloadedFile.getParent());
        Log.d(TAG, "getAbsolutePath" + mDownloadData.getFilePath());
        Log.d(TAG, "targetFile" + assetsDir.getAbsolutePath());
        mDownloadData.setTitle("web.zip");
        mDownloadData.setUrl(downloadSrcUrl);
        // The file name is fixed, so every download reuses the same web.zip. Pre-allocation is
        // off, so the file grows only as bytes arrive.
        DownloadTask task = new DownloadTask.Builder(mDownloadData.getUrl(), new File(mDownloadData.getFilePath()))
                .setFilename(mDownloadData.getFileName())
                .setAutoCallbackToUIThread(false)
                .setPriority(80)
                .setPreAllocateLength(false)
                .build();
        task.enqueue(new DownloadListener() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

            }

            @Override
            public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

            }

            @Override
            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception e) {
                // Every other end cause returns without reporting anything, so a failed or
                // cancelled download leaves only the "start" event.
                if (cause == EndCause.COMPLETED) {
                    reportStatus("finish");
                    try {
                        // Both paths and the hash come from the static fields rather than from
                        // task, so they reflect the most recent startDownload call.
                        boolean success = Md5Util.checkMd5(getDownloadedFile().getAbsolutePath(), getExpectedMd5());
                        if (success) {
                            reportStatus("md5_pass");
                            // Extraction runs only after the hash matches. An exception from the
                            // check or from unzip is caught below and sends no further status, so
                            // "unzip_success" never follows a failure.
                            ZipUtils.unzip(getDownloadedFile().getAbsolutePath(), getAssetsDir().getAbsolutePath());
                            reportStatus("unzip_success");
                        } else {
                            reportStatus("md5_failure");
                            Log.e(TAG, "文件校验不通过");
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }
}
