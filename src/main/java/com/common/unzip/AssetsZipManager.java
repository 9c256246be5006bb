/*
 * Unpacks zip archives bundled in the app assets into the private app directory named by
 * ASSETS_DIR, each on its own background thread. init extracts popadwindow.zip right away unless a
 * popadwindow folder already exists. It schedules assets.zip one second later, skipped once the
 * .assets_unzip_done marker exists. unzipWebZip runs the same folder check for web.zip on demand.
 * A single shared instance is reached through getInstance.
 */
package com.common.unzip;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.common.unzip.utils.ZipUtil;

import java.io.File;

/**
 * 用于解压assets 数据文件夹
 */

public class AssetsZipManager {


    /**
     * 获取实例
     */
    public static AssetsZipManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialisation makes
     * that creation happen once even across threads.
     */
    private static final class Holder {
        private static final AssetsZipManager INSTANCE = new AssetsZipManager();

        public static AssetsZipManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    private AssetsZipManager() {
    }

    /**
     * Must run on a thread with a Looper, usually the main thread, because unzipAssetsZip builds a
     * Handler on the calling thread; a null context only logs an error.
     */
    public void init(Context context) {
        if (null == context) {
            Log.e("unZipAssets", "init failed");
            return;
        }
        unzipPopAdWindow(context);
        unzipAssetsZip(context);
    }

    /**
     * 解压assets文件夹数据
     */
    private void unzipAssetsZip(Context context) {
        final File dir = context.getDir(AssetsConfig.ASSETS_DIR, Context.MODE_PRIVATE);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            //目录存在，检查目录下内容
            final File doneFlag = new File(dir, ".assets_unzip_done");
            // The marker file is written only after extraction returns without an exception, so a
            // failed run is retried on the next init.
            if (!doneFlag.exists()) {
                //解压资源文件
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    long start = System.currentTimeMillis();
                                    ZipUtil.extractAssetZip(context, AssetsConfig.ASSETS_ZIP, dir.getAbsolutePath());
                                    doneFlag.createNewFile();
                                    System.out.println("unzip spend time:" + (System.currentTimeMillis() - start) + "ms");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("unZipAssets", "unZip failed!" + e.getMessage());
                                }
                            }
                        }).start();
                    }
                } ,1000);
            }
        }
    }


    /**
     * 解压popadwindow数据
     */
    private void unzipPopAdWindow(Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean handle =  false;
                    // getDir creates the folder when it is absent, so these checks normally pass
                    // and a first run extracts into the empty folder.
                    File dir = context.getDir(AssetsConfig.ASSETS_DIR, Context.MODE_PRIVATE);
                    if (dir != null && dir.exists() && dir.isDirectory()) {
                        File[] files = dir.listFiles();
                        if (null != files) {
                            for (File file : files) {
                                // Any subfolder whose trimmed, lower-cased name equals popadwindow
                                // counts as already extracted, so ' PopAdWindow' also skips
                                // extraction; the folder's contents are not checked.
                                if (file.isDirectory() && file.getName().trim()
                                        .toLowerCase()
                                        .equals(AssetsConfig.POPADWINDOW_DIR)) {
                                    handle = true;
                                    break;
                                }
                            }
                        }
                        //目标文件夹不存在时解压
                        if (!handle) {
                            ZipUtil.extractAssetZip(context, AssetsConfig.POPADWINDOW_ZIP, dir.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Returns before extraction finishes; web.zip is unpacked only when no web folder is present
     * yet.
     */
    public void unzipWebZip(Context context) {
        unzipIfMissing(context,AssetsConfig.WEB_DIR, AssetsConfig.WEB_ZIP);
    }

    /**
     * 解压assets文件夹数据（后台运行，不阻塞主线程）
     *
     * @param dirName 解压后文件夹
     * @param zipName zip文件名
     */
    private void unzipIfMissing(Context context, String dirName, String zipName) {
        // Same check as unzipPopAdWindow: dirName is compared with lower-cased folder names, so it
        // must be lower case to ever match, and any exception is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean handle =  false;
                    File dir = context.getDir(AssetsConfig.ASSETS_DIR, Context.MODE_PRIVATE);
                    if (dir != null && dir.exists() && dir.isDirectory()) {
                        File[] files = dir.listFiles();
                        if (null != files) {
                            for (File file : files) {
                                if (file.isDirectory() && file.getName().trim()
                                        .toLowerCase()
                                        .equals(dirName)) {
                                    handle = true;
                                    break;
                                }
                            }
                        }
                        //目标文件夹不存在时解压
                        if (!handle) {
                            ZipUtil.extractAssetZip(context, zipName, dir.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
