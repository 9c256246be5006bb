/*
 * Stand-in for the video player library's media manager (cn.jzvd, JiaoZi video player, not served
 * by any registry), under the short names this project's code uses: the main-thread handler the
 * engine reports through and the size of the video playing.
 */
package cn.jzvd;

import android.os.Handler;
import android.os.Looper;

public class JZMediaManager {

    private static JZMediaManager instance;

    /** Runs the engine's reports on the main thread. */
    public Handler n = new Handler(Looper.getMainLooper());
    /** Width and height of the video playing. */
    public int j, k;

    public static synchronized JZMediaManager e() {
        if (instance == null) {
            instance = new JZMediaManager();
        }
        return instance;
    }
}
