/*
 * Stand-in for the video player library's utilities (cn.jzvd, JiaoZi video player, not served by
 * any registry), under the short names this project's code uses: the video cache folder.
 */
package cn.jzvd;

import java.io.File;

public class JZUtils {

    /** The video cache folder, ending in "/", in the app's cache dir (java.io.tmpdir on Android). */
    public static String b = new File(System.getProperty("java.io.tmpdir"), "video_cache").getPath() + "/";
}
