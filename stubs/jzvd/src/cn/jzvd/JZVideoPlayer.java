/*
 * Stand-in for the video player library's player (cn.jzvd, JiaoZi video player, not served by any
 * registry), under the short names this project's code uses: the state an engine's reports put
 * it in.
 */
package cn.jzvd;

public class JZVideoPlayer {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public int state = STATE_NORMAL;
    public int bufferProgress;
    /** The last info code the engine reported. */
    public int info;
    public int seeks;
    public int videoWidth, videoHeight;

    public void setBufferProgress(int percent) {
        bufferProgress = percent;
    }

    /** Played to the end. */
    public void v() {
        state = STATE_COMPLETE;
    }

    /** Failed. */
    public void a(int what, int extra) {
        state = STATE_ERROR;
    }

    /** Info from the engine. */
    public void b(int what, int extra) {
        info = what;
    }

    /** Started showing (first frame, or prepared audio). */
    public void y() {
        state = STATE_PLAYING;
    }

    /** A seek finished. */
    public void z() {
        seeks++;
    }

    /** The video's size changed. */
    public void I() {
        videoWidth = JZMediaManager.e().j;
        videoHeight = JZMediaManager.e().k;
    }
}
