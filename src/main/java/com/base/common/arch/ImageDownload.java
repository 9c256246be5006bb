/*
 * Background task that copies images already cached by ImageLoader into a target directory. Each
 * copy is named by the MD5 hex of its URL, optionally followed by the URL's extension. The outcome
 * and the last destination path reach the listener in onPostExecute. The static helpers apply the
 * same naming to check for, or locate, a stored copy.
 */
package com.base.common.arch;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.cipher.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDownload extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Default folders under external storage; the constructor that takes no directory copies into
     * cacheDir.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = storageRoot + File.separator + "apache";
    public static final String cacheDir = appDir + File.separator + "cache";
    public static final String galleryDir = appDir + File.separator + "gallery";

    public Context context;
    public String[] urls;
    public String directory;
    public boolean addExtension;
    public ImageDownloadListener listener;
    /**
     * Written in doInBackground and read in onPostExecute. It holds the destination of the last
     * copy attempted, or null if the task stopped before any copy began.
     */
    public String outputPath;

    public ImageDownload(Context ctx, String[] urls, ImageDownloadListener listener) {
        this(ctx, urls, cacheDir, listener);
    }

    public ImageDownload(Context ctx, String[] urls, String dir, ImageDownloadListener listener) {
        this(ctx, urls, dir, false, listener);
    }

    public ImageDownload(Context ctx, String[] urls, String dir, boolean addExt, ImageDownloadListener listener) {
        this.context = ctx;
        this.urls = urls;
        this.directory = dir;
        this.addExtension = addExt;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // A null or empty URL list fails before any file work.
        if (null == urls || 0 == urls.length) {
            return false;
        }

        // All URLs are checked up front, so a single invalid URL fails the whole task before
        // anything is copied.
        for (String one : urls) {
            if (!URLUtil.isValidUrl(one)){
                return false;
            }
        }

        for (String url : urls) {
            // Nothing is fetched from the network here. The image must already be in ImageLoader's
            // cache; a missing cached file ends the task with false at once.
            File cachedFile = ImageLoader.getInstance().getCachedFile(context, url);
            if (null == cachedFile || !cachedFile.isFile()){
                return false;
            }
            String name = MD5.hexDigest(url.getBytes());
            File out = new File(directory);
            if (!out.exists()){
                // The mkdirs result is ignored, so a failure to create the folder only shows up
                // later as a copy exception.
                out.mkdirs();
            }
            if (addExtension){
                int begin = url.lastIndexOf(".");
                if (begin >= 0 && begin > url.lastIndexOf("/") && begin < url.length()){
                    String ext = url.substring(begin, url.length());
                    if (!TextUtils.isEmpty(ext)){
                        name += ext;
                    }
                }
            }

            File dst = new File(directory, name);
            outputPath = dst.getAbsolutePath();

            // do copy
            boolean isCopySuccess = false;
            FileInputStream is = null;
            FileOutputStream fos = null;
            try {
                is = new FileInputStream(cachedFile);
                fos = new FileOutputStream(dst);
                int byteCount = 0;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[1024];
                while((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                isCopySuccess = true;
            } catch (Exception e) {
                // The exception is printed and isCopySuccess stays false.
                e.printStackTrace();
            }finally {
                // Each stream is closed in its own try, so a failing close on one does not stop
                // the other from being closed.
                if (null != is){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != fos){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // a failed copy moves on to the next url
            if (isCopySuccess) {
                // The task ends after the first successful copy, so later URLs are copied only
                // when every earlier copy failed.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (null != listener){
            // success is false whenever the task stopped early, and outputPath may then be null.
            listener.onDownloaded(success, urls, outputPath);
        }
    }

    /**
     * Looks for a copy named by the URL's MD5 with no extension, which ImageLoader must accept as
     * an image file. An empty URL gives false.
     */
    public static boolean isCached(String directory, String url){
        if (TextUtils.isEmpty(url)){
            return false;
        }
        String name = MD5.hexDigest(url.getBytes());
        File file = new File(directory, name);
        return file.exists() && ImageLoader.isValidImageFile(file.getAbsolutePath());
    }

    public static boolean isCached(Context ctx, String url){
        // Looks in the app's internal cache directory, not in the cacheDir constant.
        return isCached(ctx.getCacheDir().getPath(), url);
    }

    public static String getCachedPath(String directory, String url){
        return getCachedPath(directory, url, false);
    }

    /**
     * Uses the same naming rule as doInBackground. It returns the absolute path when that file
     * exists and passes ImageLoader's check, and "" otherwise, including for an empty URL.
     */
    public static String getCachedPath(String directory, String url, boolean addExt){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        String name = MD5.hexDigest(url.getBytes());
        if (addExt){
            int begin = url.lastIndexOf(".");
            if (begin >= 0 && begin > url.lastIndexOf("/") && begin < url.length()){
                String ext = url.substring(begin, url.length());
                if (!TextUtils.isEmpty(ext)){
                    name += ext;
                }
            }
        }
        File file = new File(directory, name);
        if (file.exists() && ImageLoader.isValidImageFile(file.getAbsolutePath())){
            return file.getAbsolutePath();
        }else{
            return "";
        }
    }

    /**
     * Uses the app's internal cache directory and names without an extension.
     */
    public static String getCachedPath(Context ctx, String url){
        return getCachedPath(ctx.getCacheDir().getPath(), url);
    }

    public interface ImageDownloadListener{
        void onDownloaded(boolean success, String[] urls, String outputPath);
    }
}
