/*
 * Stand-in for the video player library's player manager (cn.jzvd, JiaoZi video player, not
 * served by any registry), under the short names this project's code uses: it knows the player
 * playing now, which the engine reports to.
 */
package cn.jzvd;

public class JZVideoPlayerManager {

    /** The player playing now; a player sets itself here when it starts a video. */
    public static JZVideoPlayer current;

    public static JZVideoPlayer b() {
        return current;
    }
}
