/*
 * Describes one download and is filled by callers such as AppActiveService. DownloadService reads
 * the url and file location, and NotificationSampleListener reads the title, app name and icon. It
 * is Serializable, so it can travel in an Intent or Bundle.
 */
package com.download.bean;

import java.io.Serializable;

/**
 * One file to download: where from (url), where to (filePath/fileName), and what its notification
 * shows (title, appName, notifyIcon).
 */
public class DownloadData implements Serializable {
    public String fileName;
    public String appName;
    /**
     * filePath is a folder, and DownloadService joins it with fileName to get the file.
     */
    public String filePath;
    /**
     * Leave notifyIcon at 0 to get the system download icon in the notification.
     */
    public int notifyIcon;
    public String title;
    public String url;

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getNotifyIcon() { return notifyIcon; }
    public void setNotifyIcon(int notifyIcon) { this.notifyIcon = notifyIcon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
