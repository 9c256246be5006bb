package com.download;

import android.content.Context;

import com.base.common.tools.system.PackageUtil;
import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

/**
 * Downloads an app's apk with okdownload and installs it.
 */
public class DownloadService {

    public static File getFile(DownloadData data) {
        return new File(data.getFilePath(), data.getFileName());
    }

    /**
     * Starts (or resumes) the download; the listener hears its progress and end on the main thread.
     */
    public static DownloadTask downloadApk(DownloadData data, Context context, DownloadListener listener) {
        DownloadTask task = new DownloadTask.Builder(data.getUrl(), new File(data.getFilePath()))
                .setFilename(data.getFileName())
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(300)
                .build();
        task.enqueue(listener);
        return task;
    }

    public static boolean isDownloaded(DownloadData data, Context context) {
        File file = getFile(data);
        return file.isFile() && file.length() > 0;
    }

    public static boolean install(DownloadData data, Context context) {
        return PackageUtil.installApk(context, getFile(data));
    }
}
